/*
 * Stores a 27-slot larder and a separate list of component stacks for a mess block, and keeps both
 * in the block's saved data. Components are copied in through setComponents and handed out as the
 * live list by getComponents, while hasRawMeat and consumeOneRawMeat scan the larder for items in
 * the raw meat tag. On the server the entity adds its position to MessRegistry in onLoad and
 * removes it in setRemoved, so those two calls bracket its time in the registry.
 */
package com.selrelio.pillagercontrol.block;

import com.selrelio.pillagercontrol.menu.MessMenu;
import com.selrelio.pillagercontrol.registry.PCBlockEntities;
import com.selrelio.pillagercontrol.registry.PCTags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Mess larder: 27 slots of food, plus the blocks the frame was built from. Indexed in
 * {@link MessRegistry} while loaded.
 */
public class MessBlockEntity extends BaseContainerBlockEntity {

    private static final int SIZE = 27;

    /**
     * Not final because setItems and loadAdditional swap in a new list; getContainerSize still
     * reports SIZE, so a replacement list needs 27 entries.
     */
    private NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
    /** The frame's blocks, returned when the mess is taken down. */
    private final List<ItemStack> components = new ArrayList<>();

    public MessBlockEntity(BlockPos pos, BlockState state) {
        super(PCBlockEntities.MESS.get(), pos, state);
    }

    public void setComponents(List<ItemStack> stacks) {
        // Clearing first makes a second call replace the list rather than add to it; each stack is
        // copied so later changes to the caller's stacks do not alter what is saved.
        components.clear();
        stacks.forEach(stack -> components.add(stack.copy()));
        setChanged();
    }

    public List<ItemStack> getComponents() {
        // Returns the stored list itself, not a copy, so a caller that edits it changes what is
        // saved without setChanged being called.
        return components;
    }

    public boolean hasRawMeat() {
        return items.stream().anyMatch(stack -> stack.is(PCTags.RAW_MEAT));
    }

    /** Takes one raw meat from the larder. Returns false when there is none. */
    public boolean consumeOneRawMeat() {
        // Takes from the first matching slot in index order; a slot holding 1 meat drops to an
        // empty stack, which no longer matches the tag, so the next call moves on to a later slot.
        for (ItemStack stack : items) {
            if (stack.is(PCTags.RAW_MEAT)) {
                stack.shrink(1);
                setChanged();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Client copies of the entity are never registered, so MessRegistry only sees server
        // positions.
        if (level != null && !level.isClientSide) {
            MessRegistry.add(level, worldPosition);
        }
    }

    @Override
    public void setRemoved() {
        if (level != null && !level.isClientSide) {
            // Mirrors onLoad and runs before super.setRemoved; level is null if the entity was
            // never put in a level.
            MessRegistry.remove(level, worldPosition);
        }
        super.setRemoved();
    }

    @Override
    public int getContainerSize() {
        return SIZE;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.pillagercontrol.mess");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new MessMenu(containerId, inventory, this, worldPosition);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A fresh empty list is made first because loadAllItems only fills slots present in the
        // tag, so slots emptied since the last save would otherwise keep their old stacks.
        items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, items, registries);
        components.clear();
        // A missing Components key yields an empty list, so data saved without components loads
        // with none; parseOptional gives an empty stack for an entry it cannot read.
        ListTag saved = tag.getList("Components", Tag.TAG_COMPOUND);
        for (int i = 0; i < saved.size(); i++) {
            components.add(ItemStack.parseOptional(registries, saved.getCompound(i)));
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        // Saved under Components, the key loadAdditional reads back, kept apart from the larder
        // items.
        ListTag saved = new ListTag();
        components.forEach(stack -> saved.add(stack.save(registries)));
        tag.put("Components", saved);
    }
}
