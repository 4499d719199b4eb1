/*
 * Implements a display-only entity that keeps a synced link to a pillager by entity id. Each
 * server tick it checks that link and discards itself when the pillager is missing, dead or not
 * aggressive. It is excluded from saving, so its empty save methods carry no state.
 */
package com.selrelio.pillagercontrol.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Visual fishing bobber tied to a pillager. Not saved; discarded once its owner is gone
 * or no longer aggressive.
 */
public class PillagerBobber extends Entity {
    /**
     * This is synced so both client and server can resolve the owner. It holds the runtime entity
     * id, not a UUID, which is enough since the entity is never saved.
     */
    private static final EntityDataAccessor<Integer> OWNER_ID =
            SynchedEntityData.defineId(PillagerBobber.class, EntityDataSerializers.INT);

    public PillagerBobber(EntityType<? extends PillagerBobber> type, Level level) {
        super(type, level);
        this.noPhysics = true;
    }

    public void setOwner(Pillager owner) {
        this.entityData.set(OWNER_ID, owner.getId());
    }

    public @Nullable Pillager getOwnerPillager() {
        // Returns null when the id resolves to nothing in this level or to an entity that is not a
        // pillager.
        return this.level().getEntity(this.entityData.get(OWNER_ID)) instanceof Pillager p ? p : null;
    }

    @Override
    public void tick() {
        super.tick();
        // Discard if owner gone, dead or no longer aggressive.
        if (!this.level().isClientSide) {
            Pillager owner = getOwnerPillager();
            if (owner == null || !owner.isAlive() || !owner.isAggressive()) {
                this.discard();
            }
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(OWNER_ID, 0);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {}

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {}

    @Override
    public boolean shouldBeSaved() {
        return false;
    }
}
