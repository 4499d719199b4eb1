// Stand-in for Minecraft's ThrownPotion, written from PillagerControl's calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.component.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class ThrownPotion extends Projectile {
  private ItemStack item = ItemStack.EMPTY;

  public ThrownPotion(Level level, LivingEntity owner) {
    super(EntityType.POTION, level, owner);
    setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
  }

  public ItemStack getItem() { return item; }

  public void setItem(ItemStack item) { this.item = item.copy(); }

  /** Splash: full duration at the impact, less further out, nothing beyond 4 blocks. */
  @Override
  protected void onHit(HitResult result) {
    PotionContents contents = item.get(DataComponents.POTION_CONTENTS);
    Vec3 at = result.getLocation();
    if (contents != null) {
      for (LivingEntity living : level().getEntitiesOfClass(LivingEntity.class,
          new AABB(at.x - 4, at.y - 2, at.z - 4, at.x + 4, at.y + 2, at.z + 4))) {
        double distSqr = living.distanceToSqr(at);
        if (distSqr >= 16.0) continue;
        double scale = 1.0 - Math.sqrt(distSqr) / 4.0;
        for (MobEffectInstance effect : contents.getAllEffects()) {
          int duration = (int) (scale * effect.getDuration() + 0.5);
          // The amplifier is dropped and instant effects get no special case, while Minecraft
          // keeps amplifiers and applies instant effects at once.
          if (duration > 20) living.addEffect(new MobEffectInstance(effect.getEffect(), duration), getOwner());
        }
      }
    }
    discard();
  }
}
