package com.selrelio.pillagercontrol.block;

import com.selrelio.pillagercontrol.PillagerControl;
import com.selrelio.pillagercontrol.registry.PCPotions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;

/**
 * Detects a Potion of Thrall landing near a Mess frame. The potion is just the trigger:
 * the assembly itself happens in MessMultiblock, which validates the exact shape.
 */
@EventBusSubscriber(modid = PillagerControl.MOD_ID)
public final class MessEvents {

    private MessEvents() {}

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof ThrownPotion potion) || !(potion.level() instanceof ServerLevel level)) return;

        PotionContents contents = potion.getItem().get(DataComponents.POTION_CONTENTS);
        if (contents == null || !contents.is(PCPotions.THRALL)) return;

        // Search for the frame around the impact point.
        BlockPos impact = BlockPos.containing(event.getRayTraceResult().getLocation());
        MessMultiblock.tryAssemble(level, impact);
    }
}
