// Stand-in for Minecraft's BeehiveBlock, written from PillagerControl's calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class BeehiveBlock extends Block {
  public static final IntegerProperty HONEY_LEVEL = BlockStateProperties.LEVEL_HONEY;

  public BeehiveBlock(Properties properties) { super(properties); }

  @Override
  protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    // Minecraft's beehive also has a facing property.
    builder.add(HONEY_LEVEL);
  }
}
