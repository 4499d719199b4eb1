// Stand-in for Minecraft's ServerPlayer, written from PillagerControl's calls.
package net.minecraft.server.level;

import io.netty.buffer.*;

import java.util.*;
import java.util.function.*;

import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.level.*;

public class ServerPlayer extends Player {
  private final String name;
  private final int permissionLevel;
  private final Set<Entity> tracked = new HashSet<>();
  private int containerCounter;

  public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
    super(level);
    this.name = name;
    this.permissionLevel = permissionLevel;
  }

  public ServerLevel serverLevel() { return (ServerLevel) level(); }

  public boolean hasPermissions(int level) { return permissionLevel >= level; }

  public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this); }

  public boolean isTracking(Entity entity) { return tracked.contains(entity) && !entity.isRemoved(); }

  /** The player starts tracking the entity; NeoForge's StartTracking fires. */
  public void startTracking(Entity entity) {
    if (tracked.add(entity)) NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(this, entity));
  }

  /** Opens the provider's menu here; the client side builds its own from the extra data. */
  public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
    int id = containerCounter = containerCounter % 100 + 1;
    AbstractContainerMenu menu = provider.createMenu(id, getInventory(), this);
    if (menu == null) return OptionalInt.empty();
    // The previous menu is replaced without being closed and no PlayerContainerEvent.Open is
    // posted; Minecraft closes an open menu first, and NeoForge posts that event.
    containerMenu = menu;
    RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
    extraData.accept(buf);
    net.minecraft.client.Minecraft client = net.minecraft.client.Minecraft.getInstance();
    if (client != null) client.openMenu(menu.getType(), id, provider.getDisplayName(), buf);
    return OptionalInt.of(id);
  }

  /** Using the held item in the air. */
  public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
    return getItemInHand(hand).getItem().use(level(), this, hand);
  }

  /** Using a block with an empty hand. */
  public InteractionResult useBlock(BlockPos pos) {
    BlockState state = level().getBlockState(pos);
    return state.useWithoutItem(level(), this, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
  }

  /** Breaking a block: BreakEvent first; a cancelled event keeps the block. */
  public boolean destroyBlock(BlockPos pos) {
    BlockState state = level().getBlockState(pos);
    if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level(), pos, state, this)).isCanceled()) return false;
    // Drops are made with no breaker or tool; Minecraft's break path runs the block's
    // player-destroy logic, so the tool and its enchantments change the drops.
    return level().destroyBlock(pos, true);
  }
}
