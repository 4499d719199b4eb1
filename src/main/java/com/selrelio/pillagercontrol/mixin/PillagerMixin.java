package com.selrelio.pillagercontrol.mixin;

import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;
import com.selrelio.pillagercontrol.network.PCClientCache;

import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Pillager.class)
public abstract class PillagerMixin {

    /** Only controlled pillagers can be leashed. */
    public boolean canBeLeashed() {
        return PillagerStateMachine.isControlled((Pillager) (Object) this);
    }

    /**
     * Leash anchor: in the hands while BOUND, or while GUARD and neither
     * aggressive nor charging a crossbow; otherwise at eye height.
     */
    protected Vec3 getLeashOffset() {
        Pillager self = (Pillager) (Object) this;
        PCState state = PCClientCache.getState(self.getId());
        boolean handsPose = state == PCState.BOUND
                || (state == PCState.GUARD && !self.isAggressive() && !self.isChargingCrossbow());
        if (self.isLeashed() && handsPose) {
            return new Vec3(0.0, 1.1, 0.55);
        }
        return new Vec3(0.0, self.getEyeHeight(), self.getBbWidth() * 0.4F);
    }
}
