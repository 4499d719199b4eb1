// Stand-in for FML's ModList: answers from the mods the host actually loaded.
package net.neoforged.fml;

import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private volatile Set<String> loaded = Set.of();

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    void setLoaded(Set<String> modIds) {
        this.loaded = Set.copyOf(modIds);
    }
}
