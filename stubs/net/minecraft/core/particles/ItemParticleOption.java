// Stand-in for Minecraft's ItemParticleOption, written from PillagerControl's calls.
package net.minecraft.core.particles;

import net.minecraft.world.item.*;

public class ItemParticleOption implements ParticleOptions {
  private final ParticleType<ItemParticleOption> type;
  private final ItemStack stack;

  public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack stack) {
    this.type = type;
    // Empty stacks are accepted here, while Minecraft's constructor throws on them.
    this.stack = stack.copy();
  }

  @Override
  public ParticleType<ItemParticleOption> getType() { return type; }

  public ItemStack getItem() { return stack; }
}
