package com.selrelio.pillagercontrol.entity;

import net.minecraft.world.entity.Entity;

/**
 * Visual fishing bobber tied to a pillager. Not saved; discarded once its owner is gone
 * or no longer aggressive.
 */
public class PillagerBobber extends Entity {
    private static final net.minecraft.network.syncher.EntityDataAccessor<Integer> OWNER_ID =
            net.minecraft.network.syncher.SynchedEntityData.defineId(PillagerBobber.class, net.minecraft.network.syncher.EntityDataSerializers.INT);

    public PillagerBobber(net.minecraft.world.entity.EntityType<? extends PillagerBobber> type, net.minecraft.world.level.Level level) {
        super(type, level);
        this.noPhysics = true;
    }

    public void setOwner(net.minecraft.world.entity.monster.Pillager owner) {
        this.entityData.set(OWNER_ID, owner.getId());
    }

    public @org.jetbrains.annotations.Nullable net.minecraft.world.entity.monster.Pillager getOwnerPillager() {
        return this.level().getEntity(this.entityData.get(OWNER_ID)) instanceof net.minecraft.world.entity.monster.Pillager p ? p : null;
    }

    @Override
    public void tick() {
        super.tick();
        // Discard if owner gone, dead or no longer aggressive.
        if (!this.level().isClientSide) {
            net.minecraft.world.entity.monster.Pillager owner = getOwnerPillager();
            if (owner == null || !owner.isAlive() || !owner.isAggressive()) {
                this.discard();
            }
        }
    }

    @Override
    protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) {
        builder.define(OWNER_ID, 0);
    }

    @Override
    protected void readAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {}

    @Override
    protected void addAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {}

    @Override
    public boolean shouldBeSaved() {
        return false;
    }
}
