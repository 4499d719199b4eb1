/*
 * Opens the guide book for a given server player through the Patchouli API; the class holds only
 * static members.
 */
package com.selrelio.pillagercontrol.compat;

import com.selrelio.pillagercontrol.PillagerControl;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import vazkii.patchouli.api.PatchouliAPI;

/** Server-side Patchouli interface. */
public final class PatchouliCompat {

    private static final ResourceLocation BOOK = PillagerControl.rl("guide");

    /**
     * Private so the class cannot be instantiated.
     */
    private PatchouliCompat() {}

    public static void openGuide(ServerPlayer player) {
        PatchouliAPI.get().openBookGUI(player, BOOK);
    }
}
