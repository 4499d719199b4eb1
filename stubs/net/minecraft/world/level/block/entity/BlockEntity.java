// Stand-in for Minecraft's BlockEntity, written from PillagerControl's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

import org.jetbrains.annotations.*;

public abstract class BlockEntity {
  private final BlockEntityType<?> type;
  protected final BlockPos worldPosition;
  @Nullable
  protected Level level;
  private BlockState blockState;
  private boolean remove;

  protected BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
    this.type = type;
    this.worldPosition = pos.immutable();
    this.blockState = state;
  }

  public BlockEntityType<?> getType() { return type; }

  public BlockPos getBlockPos() { return worldPosition; }

  @Nullable
  public Level getLevel() { return level; }

  public void setLevel(Level level) { this.level = level; }

  public BlockState getBlockState() { return blockState; }

  /**
   * Does nothing here; Minecraft marks the chunk as needing a save and updates comparators.
   */
  public void setChanged() { }

  /** Called by the level once the block entity is in place. */
  public void onLoad() { }

  public void setRemoved() { this.remove = true; }

  public boolean isRemoved() { return remove; }

  protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { }

  protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { }

  public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
    CompoundTag tag = new CompoundTag();
    // Saves only saveAdditional's data; Minecraft also writes the block entity's data components.
    saveAdditional(tag, registries);
    return tag;
  }

  public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) {
    loadAdditional(tag, registries);
  }
}
