/*
 * Handles right-click use of the guide item. On the server, and only for a ServerPlayer, it opens
 * the Patchouli guide when the mod list reports Patchouli loaded, or else sends an action-bar
 * message.
 */
package com.selrelio.pillagercontrol.item;

import com.selrelio.pillagercontrol.compat.PatchouliCompat;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;

/**
 * The guide book: opens the Patchouli guide when Patchouli is present,
 * otherwise shows a message asking for it.
 */
public class GuideItem extends Item {

    public GuideItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (!level.isClientSide && player instanceof ServerPlayer sp) {
            // Checking ModList first keeps PatchouliCompat from being called when Patchouli is
            // absent.
            if (ModList.get().isLoaded("patchouli")) {
                PatchouliCompat.openGuide(sp);
            } else {
                sp.displayClientMessage(Component.translatable("item.pillagercontrol.guide.needs_patchouli"), true);
            }
        }
        // Both sides end here, and the held stack is returned without being shrunk.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
}
