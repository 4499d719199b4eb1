// Stand-in for Minecraft's BlockEntityType, written from PillagerControl's calls.
package net.minecraft.world.level.block.entity;

import com.mojang.datafixers.types.*;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public final class BlockEntityType<T extends BlockEntity> {
  public static final BlockEntityType<ChestBlockEntity> CHEST = register("chest", Builder.of(ChestBlockEntity::new, Blocks.CHEST));
  public static final BlockEntityType<BarrelBlockEntity> BARREL = register("barrel", Builder.of(BarrelBlockEntity::new, Blocks.BARREL));

  private final BlockEntitySupplier<? extends T> factory;
  /**
   * Stored but never read here; Minecraft's isValid checks a state's block against this set.
   */
  private final Set<Block> validBlocks;

  private BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
    this.factory = factory;
    this.validBlocks = validBlocks;
  }

  private static <T extends BlockEntity> BlockEntityType<T> register(String name, Builder<T> builder) {
    return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), builder.build(null));
  }

  public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }

  @FunctionalInterface
  public interface BlockEntitySupplier<T extends BlockEntity> {
    T create(BlockPos pos, BlockState state);
  }

  public static final class Builder<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
      this.factory = factory;
      this.validBlocks = validBlocks;
    }

    public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
      return new Builder<>(factory, Set.of(validBlocks));
    }

    public BlockEntityType<T> build(Type<?> dataType) { return new BlockEntityType<>(factory, validBlocks); }
  }
}
