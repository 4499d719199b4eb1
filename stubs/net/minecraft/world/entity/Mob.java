// Stand-in for Minecraft's Mob, written from PillagerControl's calls.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;

import org.jetbrains.annotations.*;

public abstract class Mob extends LivingEntity {
  public final GoalSelector goalSelector = new GoalSelector();
  public final GoalSelector targetSelector = new GoalSelector();
  private final PathNavigation navigation = new PathNavigation(this);
  private final LookControl lookControl = new LookControl(this);
  /**
   * Drop chances are only stored here, and no equipment drops on death, while Minecraft rolls
   * these chances when the mob dies.
   */
  private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
  @Nullable
  private LivingEntity target;
  private boolean aggressive;
  /**
   * Only stored here, since this stub never despawns mobs, while in Minecraft the flag keeps the
   * mob from despawning.
   */
  private boolean persistenceRequired;
  @Nullable
  private Entity leashHolder;

  protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

  @Override
  public void tick() {
    super.tick();
    if (!level().isClientSide) {
      targetSelector.tick();
      goalSelector.tick();
      navigation.tick();
    }
  }

  public PathNavigation getNavigation() { return navigation; }

  public LookControl getLookControl() { return lookControl; }

  @Nullable
  public LivingEntity getTarget() { return target; }

  /** Fires LivingChangeTargetEvent; a cancelled event leaves the target unchanged. */
  public void setTarget(@Nullable LivingEntity newTarget) {
    LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, newTarget));
    if (!event.isCanceled()) target = event.getNewAboutToBeSetTarget();
  }

  public boolean isAggressive() { return aggressive; }

  public void setAggressive(boolean aggressive) { this.aggressive = aggressive; }

  public void setPersistenceRequired() { persistenceRequired = true; }

  public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }

  // Leashes.

  public boolean canBeLeashed() { return !(this instanceof Enemy); }

  public boolean isLeashed() { return leashHolder != null; }

  @Nullable
  public Entity getLeashHolder() { return leashHolder; }

  public void setLeashedTo(Entity holder, boolean broadcast) { leashHolder = holder; }

  public void dropLeash(boolean broadcast, boolean dropItem) {
    if (leashHolder == null) return;
    leashHolder = null;
    if (dropItem) spawnAtLocation(new ItemStack(Items.LEAD));
  }

  /** The mob's own lead handling: the holder unties it, a lead ties it if it can be leashed. */
  @Override
  public InteractionResult interact(Player player, InteractionHand hand) {
    if (!isAlive()) return InteractionResult.PASS;
    if (leashHolder == player) {
      dropLeash(true, true);
      return InteractionResult.sidedSuccess(level().isClientSide);
    }
    ItemStack stack = player.getItemInHand(hand);
    if (stack.is(Items.LEAD) && !isLeashed() && canBeLeashed()) {
      setLeashedTo(player, true);
      stack.shrink(1);
      return InteractionResult.sidedSuccess(level().isClientSide);
    }
    return InteractionResult.PASS;
  }
}
