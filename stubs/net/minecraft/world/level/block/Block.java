// Stand-in for Minecraft's Block, written from PillagerControl's calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.*;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

import org.jetbrains.annotations.*;

public class Block extends BlockBehaviour implements ItemLike {
  public static final MapCodec<Block> CODEC = simpleCodec(Block::new);
  public static final int UPDATE_ALL = 3;

  protected final StateDefinition<Block, BlockState> stateDefinition;
  private BlockState defaultBlockState;

  public Block(BlockBehaviour.Properties properties) {
    super(properties);
    StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
    createBlockStateDefinition(builder);
    this.stateDefinition = builder.create();
    this.defaultBlockState = stateDefinition.any();
  }

  public static <B extends Block> MapCodec<B> simpleCodec(Function<BlockBehaviour.Properties, B> factory) {
    return MapCodec.unit(() -> factory.apply(BlockBehaviour.Properties.of()));
  }

  public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
    return new VoxelShape(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16));
  }

  @Override
  protected MapCodec<? extends Block> codec() { return CODEC; }

  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { }

  protected final void registerDefaultState(BlockState state) { this.defaultBlockState = state; }

  public final BlockState defaultBlockState() { return defaultBlockState; }

  /** What breaking this state yields; random draws come from the level. */
  protected List<ItemStack> drops(BlockState state, RandomSource random) {
    List<ItemStack> drops = new ArrayList<>();
    if (properties.hasDrops && asItem() != Items.AIR) drops.add(new ItemStack(asItem()));
    return drops;
  }

  public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity) {
    // Minecraft rolls the block's loot table with this position and block entity; this stub
    // ignores both and asks drops(), which yields one of the block's item unless noLootTable is
    // set.
    return state.getBlock().drops(state, level.getRandom());
  }

  @Override
  public Item asItem() { return Items.byBlock(this); }

  @Override
  public String toString() { return String.valueOf(BuiltInRegistries.BLOCK.getKey(this)); }
}
