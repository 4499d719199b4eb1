// Stand-in for Minecraft's BlockState, written from PillagerControl's calls.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;

public final class BlockState {
  private final Block block;
  private final Map<Property<?>, Comparable<?>> values;

  BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
    this.block = block;
    this.values = values;
  }

  public Block getBlock() { return block; }

  public boolean is(Block other) { return block == other; }

  public boolean is(TagKey<Block> tag) {
    return tag.contains(net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(block));
  }

  public boolean isAir() { return block.properties().isAir; }

  public boolean canBeReplaced() { return block.properties().replaceable; }

  public boolean hasBlockEntity() { return block instanceof EntityBlock; }

  public boolean isSolidRender(BlockGetter level, BlockPos pos) {
    return block.properties().canOcclude && !isAir() && block.getRenderShape(this) == RenderShape.MODEL;
  }

  public FluidState getFluidState() { return block.getFluidState(this); }

  @SuppressWarnings("unchecked")
  public <T extends Comparable<T>> T getValue(Property<T> property) {
    if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " on " + block);
    return (T) values.get(property);
  }

  public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
    if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " on " + block);
    if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException(value + " not allowed for " + property);
    // Always a new object, so states here must be compared with equals; Minecraft reuses one
    // instance per property combination and returns the same state when the value is unchanged.
    Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
    copy.put(property, value);
    return new BlockState(block, copy);
  }

  public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    block.onPlace(this, level, pos, oldState, movedByPiston);
  }

  public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
    block.onRemove(this, level, pos, newState, movedByPiston);
  }

  public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
    return block.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof BlockState s && s.block == block && s.values.equals(values);
  }

  @Override
  public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

  @Override
  public String toString() {
    return "Block{" + block + "}" + (values.isEmpty() ? "" : values);
  }
}
