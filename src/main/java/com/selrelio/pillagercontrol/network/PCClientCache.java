package com.selrelio.pillagercontrol.network;

import com.selrelio.pillagercontrol.entity.PCJobType;
import com.selrelio.pillagercontrol.entity.PCState;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** Client-side mirror of PillagerData, keyed by entity id. Only controlled pillagers are cached. */
public final class PCClientCache {

    private record Entry(PCState state, PCJobType job, boolean hungry, boolean missingTool) {}

    private static final Map<Integer, Entry> ENTRIES = new ConcurrentHashMap<>();
    /** Hand anchor positions, camera-relative, keyed by entity id. */
    private static final Map<Integer, Vec3> HAND_POS = new ConcurrentHashMap<>();

    private PCClientCache() {}

    /** Stores a camera-relative hand anchor for the entity. */
    public static void setHandPos(int entityId, Vec3 cameraRelativePos) {
        HAND_POS.put(entityId, cameraRelativePos);
    }

    public static @Nullable Vec3 getHandPos(int entityId) {
        return HAND_POS.get(entityId);
    }

    static void put(int entityId, byte stateOrdinal, byte jobOrdinal, boolean hungry, boolean missingTool) {
        PCState[] states = PCState.values();
        PCJobType[] jobs = PCJobType.values();
        PCState state = stateOrdinal >= 0 && stateOrdinal < states.length
                ? states[stateOrdinal] : PCState.HOSTILE;
        PCJobType job = jobOrdinal >= 0 && jobOrdinal < jobs.length ? jobs[jobOrdinal] : PCJobType.NONE;
        if (state == PCState.HOSTILE) {
            ENTRIES.remove(entityId);
        } else {
            ENTRIES.put(entityId, new Entry(state, job, hungry, missingTool));
        }
    }

    /** True when this pillager is working while hungry. */
    public static boolean isHungry(int entityId) {
        Entry entry = ENTRIES.get(entityId);
        return entry != null && entry.hungry();
    }

    /** True when this pillager is working with a missing tool. */
    public static boolean isMissingTool(int entityId) {
        Entry entry = ENTRIES.get(entityId);
        return entry != null && entry.missingTool();
    }

    public static PCState getState(int entityId) {
        Entry entry = ENTRIES.get(entityId);
        return entry == null ? PCState.HOSTILE : entry.state();
    }

    public static PCJobType getJob(int entityId) {
        Entry entry = ENTRIES.get(entityId);
        return entry == null ? PCJobType.NONE : entry.job();
    }

    public static void clear() {
        ENTRIES.clear();
        HAND_POS.clear();
    }
}
