// Stand-in for Minecraft's BlockBehaviour, written from PillagerControl's calls.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.*;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
  protected final Properties properties;

  protected BlockBehaviour(Properties properties) { this.properties = properties; }

  public Properties properties() { return properties; }

  protected abstract MapCodec<? extends Block> codec();

  protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
    return InteractionResult.PASS;
  }

  protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { }

  /** Drops the block entity when the block itself changes. */
  protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
    if (state.hasBlockEntity() && !state.is(newState.getBlock())) { level.removeBlockEntity(pos); }
  }

  protected RenderShape getRenderShape(BlockState state) { return RenderShape.MODEL; }

  protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
    return Shapes.block();
  }

  protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
    return getShape(state, level, pos, context);
  }

  protected boolean propagatesSkylightDown(BlockState state, BlockGetter level, BlockPos pos) {
    return !properties.canOcclude;
  }

  /**
   * Minecraft gives full opacity only for solid-render states and otherwise 0 or 1 depending on
   * skylight; this stub looks only at canOcclude.
   */
  protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos) {
    return properties.canOcclude ? 15 : 0;
  }

  protected float getShadeBrightness(BlockState state, BlockGetter level, BlockPos pos) {
    return properties.canOcclude ? 0.2F : 1.0F;
  }

  protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }

  public static class Properties {
    public boolean isAir;
    public boolean replaceable;
    public boolean canOcclude = true;
    public boolean hasDrops = true;
    public float destroyTime;

    public static Properties of() { return new Properties(); }

    /**
     * Sets only destroyTime; Minecraft's strength also sets explosion resistance.
     */
    public Properties strength(float destroyTime) {
      this.destroyTime = destroyTime;
      return this;
    }

    public Properties noOcclusion() {
      this.canOcclude = false;
      return this;
    }

    public Properties noLootTable() {
      this.hasDrops = false;
      return this;
    }

    public Properties replaceable() {
      this.replaceable = true;
      return this;
    }

    /**
     * Minecraft's air() marks only isAir; the replaceable, non-occluding, no-drop settings are
     * bundled in here.
     */
    public Properties air() {
      this.isAir = true;
      this.replaceable = true;
      this.canOcclude = false;
      this.hasDrops = false;
      return this;
    }
  }
}
