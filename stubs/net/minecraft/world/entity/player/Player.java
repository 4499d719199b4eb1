// Stand-in for Minecraft's Player, written from PillagerControl's calls.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

import org.jetbrains.annotations.*;

public abstract class Player extends LivingEntity {
  private final Inventory inventory = new Inventory(this);
  @Nullable
  public AbstractContainerMenu containerMenu;
  /** Every message shown to this player: action bar and chat. */
  public final List<Component> messages = new ArrayList<>();

  protected Player(Level level) { super(EntityType.PLAYER, level); }

  public Inventory getInventory() { return inventory; }

  public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }

  public void sendSystemMessage(Component message) { messages.add(message); }

  /** Using the held item on an entity: the NeoForge event, the entity's own handling, then the item's. */
  public InteractionResult interactOn(Entity entity, InteractionHand hand) {
    ItemStack stack = getItemInHand(hand);
    PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity));
    if (event.isCanceled()) return event.getCancellationResult();
    InteractionResult result = entity.interact(this, hand);
    if (result.consumesAction() || stack.isEmpty() || !(entity instanceof LivingEntity living)) return result;
    return stack.getItem().interactLivingEntity(stack, this, living, hand);
  }

  /** Hurting an entity by hand. */
  public void attack(Entity target) {
    if (target instanceof LivingEntity living) living.hurt(new DamageSource(this), 2.0F);
  }
}
