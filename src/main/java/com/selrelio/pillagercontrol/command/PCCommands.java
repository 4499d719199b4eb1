/*
 * Registers the operator-only pillagercontrol command tree on the game event bus. Every subcommand
 * resolves the caller as a player and picks the nearest pillager with findNearestPillager. If none
 * is found it reports failure with result 0; otherwise it acts on that pillager and returns 1. The
 * state branch drives the pillager through the state machine, leash attaches it directly, and info
 * reads its attachment data without changing it.
 */
package com.selrelio.pillagercontrol.command;

import com.selrelio.pillagercontrol.PCConfig;
import com.selrelio.pillagercontrol.PillagerControl;
import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerData;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;
import com.selrelio.pillagercontrol.registry.PCAttachments;
import com.mojang.brigadier.CommandDispatcher;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Pillager;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * Op-only commands acting on the nearest pillager within 8 blocks.
 * {@code /pillagercontrol state <state>} — forces the pillager into a state.
 * {@code /pillagercontrol leash} — leashes the pillager to you.
 * {@code /pillagercontrol info} — prints the pillager's control data.
 */
@EventBusSubscriber(modid = PillagerControl.MOD_ID)
public final class PCCommands {

    private PCCommands() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        // The permission check sits on the root, so it gates every subcommand added below.
        var root = Commands.literal("pillagercontrol").requires(s -> s.hasPermission(2));

        var state = Commands.literal("state");
        for (PCState s : PCState.values()) {
            // There is one literal per enum constant, and each lambda captures its own loop value
            // s, so adding a constant adds a subcommand.
            state.then(Commands.literal(s.getSerializedName()).executes(ctx -> {
                // This throws a command error when run from the console or a command block, since
                // the search needs a player position.
                ServerPlayer player = ctx.getSource().getPlayerOrException();
                Optional<Pillager> target = findNearestPillager(player);
                if (target.isEmpty()) {
                    ctx.getSource().sendFailure(Component.literal("No pillager within 8 blocks."));
                    return 0;
                }
                Pillager pillager = target.get();
                // HOSTILE and PACIFIED go through dedicated transitions; every other state is set
                // directly with a zero timer.
                if (s == PCState.HOSTILE) {
                    PillagerStateMachine.revertToHostile(pillager);
                } else if (s == PCState.PACIFIED) {
                    PillagerStateMachine.revertToHostile(pillager); // forced: no job, owner or leash kept
                    PillagerStateMachine.pacify(pillager, PCConfig.PACIFIED_POTION_TICKS.get());
                } else {
                    PillagerStateMachine.setState(pillager, s, 0);
                }
                // Passing true also reports the change to other operators; leash and info pass
                // false, so only the caller sees the result.
                ctx.getSource().sendSuccess(() -> Component.literal(
                        "Pillager state set to " + s.getSerializedName() + "."), true);
                return 1;
            }));
        }
        root.then(state);

        // Diagnostic: leash the nearest pillager / dump its state.
        root.then(Commands.literal("leash").executes(ctx -> {
            ServerPlayer player = ctx.getSource().getPlayerOrException();
            Optional<Pillager> target = findNearestPillager(player);
            if (target.isEmpty()) {
                ctx.getSource().sendFailure(Component.literal("No pillager within 8 blocks."));
                return 0;
            }
            Pillager pillager = target.get();
            // This leashes directly, outside the hand-lead rules in the interact handler: no lead
            // is used and the state is left unchanged.
            pillager.setLeashedTo(player, true);
            ctx.getSource().sendSuccess(() -> Component.literal(
                    "setLeashedTo done. isLeashed=" + pillager.isLeashed()), false);
            return 1;
        }));

        root.then(Commands.literal("info").executes(ctx -> {
            ServerPlayer player = ctx.getSource().getPlayerOrException();
            Optional<Pillager> target = findNearestPillager(player);
            if (target.isEmpty()) {
                ctx.getSource().sendFailure(Component.literal("No pillager within 8 blocks."));
                return 0;
            }
            Pillager pillager = target.get();
            // hasData is checked first because getData would attach a fresh default record to a
            // pillager that has none.
            PillagerData data = pillager.hasData(PCAttachments.PILLAGER_DATA)
                    ? pillager.getData(PCAttachments.PILLAGER_DATA) : null;
            // Without data the pillager is reported as vanilla hostile; otherwise the fields print
            // on one line, with none for a missing job position or owner.
            String info = data == null ? "state=hostile (vanilla)"
                    : "state=" + data.state.getSerializedName()
                    + " timer=" + data.timerTicks
                    + " lastFedDay=" + data.lastFedDay
                    + " unfedTicks=" + data.unfedTicks
                    + " revoltRoll=" + data.revoltRollTicks
                    + " job=" + data.jobType.getSerializedName()
                    + " jobPos=" + (data.jobPos == null ? "none" : data.jobPos.toShortString())
                    + " owner=" + (data.owner == null ? "none" : data.owner);
            ctx.getSource().sendSuccess(() -> Component.literal(info), false);
            return 1;
        }));

        dispatcher.register(root);
    }

    private static Optional<Pillager> findNearestPillager(ServerPlayer player) {
        // The search box is the player's bounding box grown 8 blocks on every side, so a candidate
        // in a corner can be farther than 8 blocks away. The closest by squared distance wins, and
        // the result is empty if none are found.
        return player.level().getEntitiesOfClass(Pillager.class,
                        player.getBoundingBox().inflate(8.0)).stream()
                .min(Comparator.comparingDouble(player::distanceToSqr));
    }
}
