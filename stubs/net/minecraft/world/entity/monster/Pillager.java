// Stand-in for Minecraft's Pillager: spawns holding its crossbow, written from PillagerControl's calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Pillager extends AbstractIllager {
    private boolean chargingCrossbow;

    public Pillager(EntityType<? extends Pillager> type, Level level) {
        super(type, level);
        setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.CROSSBOW));
    }

    public boolean isChargingCrossbow() {
        return chargingCrossbow;
    }

    public void setChargingCrossbow(boolean charging) {
        this.chargingCrossbow = charging;
    }
}
