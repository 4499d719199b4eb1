// Stand-in for Minecraft's LivingEntity, written from PillagerControl's calls.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

import org.jetbrains.annotations.*;

public abstract class LivingEntity extends Entity {
  private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
  private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
  /**
   * Every living entity starts at 20 here, while Minecraft starts it at the max-health attribute,
   * such as 24 for a pillager or 100 for an iron golem.
   */
  private float health = 20.0F;
  @Nullable
  private LivingEntity lastHurtByMob;
  private int lastHurtByMobTimestamp;
  @Nullable
  private LivingEntity lastHurtMob;
  private int lastHurtMobTimestamp;
  @Nullable
  public Player lastHurtByPlayer;
  public int lastHurtByPlayerTime;
  public boolean swinging;

  protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }

  @Override
  public boolean isAlive() { return super.isAlive() && health > 0; }

  public RandomSource getRandom() { return level().getRandom(); }

  // Equipment.

  public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

  public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

  public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

  public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

  public ItemStack getItemInHand(InteractionHand hand) {
    return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
  }

  public void setItemInHand(InteractionHand hand, ItemStack stack) {
    setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
  }

  public void swing(InteractionHand hand) { swinging = true; }

  // Effects: Applicable may refuse, Added follows the store.

  public boolean addEffect(MobEffectInstance instance) { return addEffect(instance, null); }

  public boolean addEffect(MobEffectInstance instance, @Nullable Entity source) {
    MobEffectEvent.Applicable applicable = NeoForge.EVENT_BUS.post(new MobEffectEvent.Applicable(this, instance));
    if (applicable.getResult() == MobEffectEvent.Applicable.Result.DO_NOT_APPLY) return false;
    // An existing effect of the same kind is replaced outright, while Minecraft merges the two
    // instances.
    activeEffects.put(instance.getEffect().value(), instance);
    NeoForge.EVENT_BUS.post(new MobEffectEvent.Added(this, instance));
    return true;
  }

  // Damage, with the last-hurt bookkeeping the target goals read.

  public boolean hurt(DamageSource source, float amount) {
    LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
    if (event.isCanceled() || !isAlive()) return false;
    if (source.getEntity() instanceof LivingEntity attacker) {
      setLastHurtByMob(attacker);
      attacker.lastHurtMob = this;
      attacker.lastHurtMobTimestamp = attacker.tickCount;
      if (attacker instanceof Player player) {
        lastHurtByPlayer = player;
        lastHurtByPlayerTime = 100;
      }
    }
    // No armor, invulnerability ticks or other reduction apply here, unlike Minecraft.
    health -= event.getAmount();
    // Dying discards the entity at once, while Minecraft runs its death handling first.
    if (health <= 0) discard();
    return true;
  }

  public void setLastHurtByMob(@Nullable LivingEntity attacker) {
    lastHurtByMob = attacker;
    lastHurtByMobTimestamp = tickCount;
  }

  @Nullable
  public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

  public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

  @Nullable
  public LivingEntity getLastHurtMob() { return lastHurtMob; }

  public int getLastHurtMobTimestamp() { return lastHurtMobTimestamp; }

  /** Moves to the spot if its feet and head are free and something solid is below. */
  public boolean randomTeleport(double x, double y, double z, boolean broadcast) {
    // Only the exact spot is checked here, while Minecraft first lowers y until it finds ground.
    BlockPos feet = BlockPos.containing(x, y, z);
    Level level = level();
    if (!level.getBlockState(feet).isAir() || !level.getBlockState(feet.above()).isAir()
        || level.getBlockState(feet.below()).isAir()) { return false; }
    setPos(x, feet.getY(), z);
    return true;
  }
}
