/*
 * Draws timed client-side particle rings around toggled block positions. toggle and clear edit a
 * shared map of position to expiry game time, and isShown reads it. tick is given the current
 * level each client tick; it drops expired entries and redraws the remaining rings every fourth
 * tick.
 */
package com.selrelio.pillagercontrol.client;

import com.selrelio.pillagercontrol.PCConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;

/**
 * Client-side range visualizer. Purely cosmetic: END_ROD particles on the circle edge,
 * shown for 1200 ticks (one minute) after each toggle.
 */
public final class ZoneVisualizer {

    /**
     * Each value is the last game time its ring is shown; tick removes the entry once that time
     * has passed.
     */
    private static final Map<BlockPos, Long> ACTIVE = new ConcurrentHashMap<>();
    private static final long DURATION_TICKS = 20L * 60;
    private static final int POINTS = 72;

    private ZoneVisualizer() {}

    public static void toggle(BlockPos pos) {
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) return;
        // A second toggle on a shown position removes it; otherwise it is added for 1200 ticks,
        // and immutable() keeps a mutable caller position from changing the stored key later.
        if (ACTIVE.remove(pos) == null) {
            ACTIVE.put(pos.immutable(), level.getGameTime() + DURATION_TICKS);
        }
    }

    /** Forgets every ring, as the world they were shown in is left. */
    public static void clear() {
        ACTIVE.clear();
    }

    public static boolean isShown(BlockPos pos) {
        ClientLevel level = Minecraft.getInstance().level;
        Long expiry = ACTIVE.get(pos);
        // The end is inclusive: toggled at time 1000, the ring is shown through 2200 and purged at
        // 2201.
        return level != null && expiry != null && level.getGameTime() <= expiry;
    }

    public static void tick(ClientLevel level) {
        if (ACTIVE.isEmpty()) return;
        long now = level.getGameTime();
        ACTIVE.entrySet().removeIf(e -> now > e.getValue());
        if (now % 4 != 0) return; // ring only every 4 ticks
        int radius;
        try {
            radius = PCConfig.MESS_RADIUS.get();
        } catch (IllegalStateException ignored) {
            radius = 32; // config not loaded yet
        }
        for (BlockPos pos : ACTIVE.keySet()) {
            double cx = pos.getX() + 0.5;
            double cy = pos.getY() + 1.0;
            double cz = pos.getZ() + 0.5;
            for (int i = 0; i < POINTS; i++) {
                // 72 points give 5-degree steps, about 2.8 blocks apart on a radius-32 ring.
                double a = (Math.PI * 2 * i) / POINTS;
                level.addParticle(ParticleTypes.END_ROD,
                        cx + radius * Math.cos(a), cy, cz + radius * Math.sin(a),
                        0, 0.01, 0);
            }
        }
    }
}
