package com.selrelio.pillagercontrol.entity.ai;

import com.selrelio.pillagercontrol.PCConfig;
import com.selrelio.pillagercontrol.block.MessBlockEntity;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Mess summons: recruits every controlled, unleashed worker around a mess
 * block into a straight line facing the player. Each recruit is assigned a
 * slot ({@link GatherGoal} walks them there) and holds it until the order
 * expires.
 *
 * <p>Orders are kept in memory only.
 */
public final class GatherOrders {

    /** 60s to reach the slot before the order lapses. */
    private static final long WALK_DURATION_TICKS = 1200L;
    /** 20s holding the line once the slot is reached. */
    public static final long STAND_DURATION_TICKS = 400L;
    /** Blocks between slots along the line (sideways, perpendicular to facing). */
    private static final double SLOT_SPACING = 1.25;
    /** How far in front of the mess block the line is drawn. */
    private static final double LINE_DISTANCE = 3.0;

    /** One recruit's standing orders: walk to {@link #slot}, then stand there
     *  until the stand clock, started on arrival, runs out. */
    public static final class Order {
        final Vec3 slot;
        final UUID issuer;
        final long walkExpiry;
        /** Stand deadline; {@code -1} while the walk to the slot is still on. */
        long standUntil = -1L;

        Order(Vec3 slot, UUID issuer, long walkExpiry) {
            this.slot = slot;
            this.issuer = issuer;
            this.walkExpiry = walkExpiry;
        }

        public Vec3 slot() {
            return slot;
        }

        public UUID issuer() {
            return issuer;
        }
    }

    private static final Map<UUID, Order> ORDERS = new ConcurrentHashMap<>();

    private GatherOrders() {
    }

    /**
     * Recruit every controlled worker near {@code messPos} into a line facing
     * {@code player}. Silent no-op if there is no mess block there or the
     * player is more than 64 blocks away; otherwise a single summary message
     * with the number of recruits.
     */
    public static void issue(ServerPlayer player, BlockPos messPos) {
        ServerLevel level = player.serverLevel();
        if (!(level.getBlockEntity(messPos) instanceof MessBlockEntity)
                || player.distanceToSqr(messPos.getX() + 0.5, messPos.getY() + 0.5, messPos.getZ() + 0.5)
                        > 64.0 * 64.0) {
            return;
        }
        int radius = PCConfig.MESS_RADIUS.get();
        long walkExpiry = level.getGameTime() + WALK_DURATION_TICKS;

        List<Pillager> recruits = new ArrayList<>(level.getEntitiesOfClass(
                Pillager.class,
                new AABB(messPos).inflate(radius),
                p -> PillagerStateMachine.isControlled(p) && !p.isLeashed()));
        // Sort by entity id for a stable slot order.
        recruits.sort(Comparator.comparingInt(Entity::getId));

        // Line of workers faces the summoner, anchored LINE_DISTANCE blocks
        // out, spread sideways (perpendicular to facing in the horizontal
        // plane).
        Vec3 messCenter = Vec3.atBottomCenterOf(messPos.below());
        Vec3 toPlayer = player.position().subtract(messCenter).multiply(1.0, 0.0, 1.0);
        Vec3 facing = toPlayer.lengthSqr() < 1.0e-2
                ? new Vec3(0, 0, 1)
                : toPlayer.normalize();
        Vec3 lineCenter = messCenter.add(facing.scale(LINE_DISTANCE));
        Vec3 across = new Vec3(-facing.z, 0, facing.x);

        for (int i = 0; i < recruits.size(); i++) {
            double offset = (i - (recruits.size() - 1) / 2.0) * SLOT_SPACING;
            Vec3 slot = lineCenter.add(across.scale(offset));
            ORDERS.put(recruits.get(i).getUUID(),
                    new Order(slot, player.getUUID(), walkExpiry));
        }

        player.displayClientMessage(
                Component.translatable("gui.pillagercontrol.mess.gather.done", recruits.size()),
                true);
    }

    /** The recruit's standing orders, or null when there are none (or they
     *  have expired — expired entries are cleared as they are reported). */
    public static @Nullable Order get(Pillager pillager) {
        Order order = ORDERS.get(pillager.getUUID());
        if (order == null) return null;
        long now = pillager.level().getGameTime();
        boolean expired = order.standUntil < 0
                ? now > order.walkExpiry
                : now > order.standUntil;
        if (expired) {
            ORDERS.remove(pillager.getUUID());
            return null;
        }
        return order;
    }

    /** Drop the recruit's orders. */
    public static void complete(Pillager pillager) {
        ORDERS.remove(pillager.getUUID());
    }

}
