/*
 * Handles use of the guard kit on a living entity. Non-pillagers pass, and the client reports
 * success without acting. On the server, the pillager's state is read through
 * PillagerStateMachine, and only a PACIFIED pillager is handed to makeGuard with the player, after
 * which one item leaves the stack.
 */
package com.selrelio.pillagercontrol.item;

import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Use it on a pillager. Applied to a PACIFIED pillager it makes that pillager
 * the player's guard. Consumed on success.
 */
public class GuardKitItem extends Item {

    public GuardKitItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target,
                                                   InteractionHand hand) {
        // PASS lets other interaction handling run for anything that isn't a pillager.
        if (!(target instanceof Pillager pillager)) return InteractionResult.PASS;
        // The early client return means only the server changes state and consumes the item.
        if (player.level().isClientSide) return InteractionResult.SUCCESS;

        // Any other state gets an action-bar message and FAIL, leaving the stack untouched.
        if (PillagerStateMachine.getState(pillager) != PCState.PACIFIED) {
            player.displayClientMessage(Component.translatable("item.pillagercontrol.guard_kit.needs_pacified"), true);
            return InteractionResult.FAIL;
        }

        PillagerStateMachine.makeGuard(pillager, player);
        stack.shrink(1);
        return InteractionResult.CONSUME;
    }
}
