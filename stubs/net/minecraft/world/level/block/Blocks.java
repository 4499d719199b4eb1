// Stand-in for Minecraft's Blocks, written from PillagerControl's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.*;

public final class Blocks {
  /**
   * No strength is given anywhere here, so every block has destroyTime 0, unlike Minecraft.
   */
  public static final Block AIR = register("air", new Block(Properties.of().air()));
  public static final Block STONE = register("stone", new Block(Properties.of()));
  public static final Block DIRT = register("dirt", new Block(Properties.of()));
  public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().replaceable().noOcclusion().noLootTable()));
  public static final Block FARMLAND = register("farmland", new Block(Properties.of()));
  public static final Block WHEAT = register("wheat", new CropBlock(Properties.of().noOcclusion(), () -> Items.WHEAT, () -> Items.WHEAT_SEEDS));
  public static final Block CARROTS = register("carrots", new CropBlock(Properties.of().noOcclusion(), () -> Items.CARROT, () -> Items.CARROT));
  public static final Block POTATOES = register("potatoes", new CropBlock(Properties.of().noOcclusion(), () -> Items.POTATO, () -> Items.POTATO));
  /**
   * Made a plain CropBlock with ages 0 to 7, whereas Minecraft's beetroots ripen at age 3.
   */
  public static final Block BEETROOTS = register("beetroots", new CropBlock(Properties.of().noOcclusion(), () -> Items.BEETROOT, () -> Items.BEETROOT_SEEDS));
  /**
   * Minecraft's composter has a fill-level property; here it is a plain block.
   */
  public static final Block COMPOSTER = register("composter", new Block(Properties.of().noOcclusion()));
  public static final Block DECORATED_POT = register("decorated_pot", new Block(Properties.of().noOcclusion()));
  public static final Block BEEHIVE = register("beehive", new BeehiveBlock(Properties.of()));
  public static final Block CHEST = register("chest", new ChestBlock(Properties.of().noOcclusion(), ChestBlockEntity::new));
  public static final Block BARREL = register("barrel", new ChestBlock(Properties.of(), BarrelBlockEntity::new));
  public static final Block IRON_BLOCK = register("iron_block", new Block(Properties.of()));
  public static final Block SPRUCE_PLANKS = register("spruce_planks", new Block(Properties.of()));
  public static final Block SPRUCE_FENCE = register("spruce_fence", new Block(Properties.of().noOcclusion()));
  public static final Block SPRUCE_STAIRS = register("spruce_stairs", new Block(Properties.of().noOcclusion()));
  public static final Block SPRUCE_TRAPDOOR = register("spruce_trapdoor", new Block(Properties.of().noOcclusion()));
  public static final Block RED_CARPET = register("red_carpet", new Block(Properties.of().noOcclusion()));

  private Blocks() { }

  private static Block register(String name, Block block) {
    return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
  }
}
