// Stand-in for Minecraft's CropBlock, written from PillagerControl's calls.
package net.minecraft.world.level.block;

import java.util.*;
import java.util.function.*;

import net.minecraft.util.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class CropBlock extends Block {
  public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

  private final Supplier<Item> produce;
  private final Supplier<Item> seed;

  public CropBlock(Properties properties, Supplier<Item> produce, Supplier<Item> seed) {
    super(properties);
    this.produce = produce;
    this.seed = seed;
  }

  @Override
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    builder.add(AGE);
  }

  public int getMaxAge() { return 7; }

  public boolean isMaxAge(BlockState state) { return state.getValue(AGE) >= getMaxAge(); }

  public BlockState getStateForAge(int age) { return defaultBlockState().setValue(AGE, age); }

  /** A ripe crop gives its produce and one to three seeds; an unripe one gives its seed back. */
  @Override
  protected List<ItemStack> drops(BlockState state, RandomSource random) {
    List<ItemStack> drops = new ArrayList<>();
    if (isMaxAge(state)) {
      // Counts are drawn uniformly, e.g. carrots 2 to 4 and wheat seeds 1 to 3; Minecraft takes
      // crop drops from loot tables.
      drops.add(new ItemStack(produce.get(), produce.get() == seed.get() ? 2 + random.nextInt(3) : 1));
      if (produce.get() != seed.get()) drops.add(new ItemStack(seed.get(), 1 + random.nextInt(3)));
    } else {
      drops.add(new ItemStack(seed.get()));
    }
    return drops;
  }
}
