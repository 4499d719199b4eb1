package com.selrelio.pillagercontrol.command;

import com.selrelio.pillagercontrol.PCConfig;
import com.selrelio.pillagercontrol.entity.PCState;
import com.selrelio.pillagercontrol.entity.PillagerStateMachine;
import com.mojang.brigadier.CommandDispatcher;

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
@EventBusSubscriber(modid = "pillagercontrol")
public final class PCCommands {

    private PCCommands() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        var root = Commands.literal("pillagercontrol").requires(s -> s.hasPermission(2));

        var state = Commands.literal("state");
        for (PCState s : PCState.values()) {
            state.then(Commands.literal(s.getSerializedName()).executes(ctx -> {
                ServerPlayer player = ctx.getSource().getPlayerOrException();
                java.util.Optional<Pillager> target = findNearestPillager(player);
                if (target.isEmpty()) {
                    ctx.getSource().sendFailure(Component.literal("No pillager within 8 blocks."));
                    return 0;
                }
                Pillager pillager = target.get();
                if (s == PCState.HOSTILE) {
                    PillagerStateMachine.revertToHostile(pillager);
                } else if (s == PCState.PACIFIED) {
                    PillagerStateMachine.revertToHostile(pillager); // forced: no job, owner or leash kept
                    PillagerStateMachine.pacify(pillager, PCConfig.PACIFIED_POTION_TICKS.get());
                } else {
                    PillagerStateMachine.setState(pillager, s, 0);
                }
                ctx.getSource().sendSuccess(() -> Component.literal(
                        "Pillager state set to " + s.getSerializedName() + "."), true);
                return 1;
            }));
        }
        root.then(state);

        // Diagnostic: leash the nearest pillager / dump its state.
        root.then(Commands.literal("leash").executes(ctx -> {
            ServerPlayer player = ctx.getSource().getPlayerOrException();
            java.util.Optional<Pillager> t = findNearestPillager(player);
            if (t.isEmpty()) {
                ctx.getSource().sendFailure(Component.literal("No pillager within 8 blocks."));
                return 0;
            }
            Pillager p = t.get();
            p.setLeashedTo(player, true);
            ctx.getSource().sendSuccess(() -> Component.literal(
                    "setLeashedTo done. isLeashed=" + p.isLeashed()), false);
            return 1;
        }));

        root.then(Commands.literal("info").executes(ctx -> {
            ServerPlayer player = ctx.getSource().getPlayerOrException();
            java.util.Optional<Pillager> t = findNearestPillager(player);
            if (t.isEmpty()) {
                ctx.getSource().sendFailure(Component.literal("No pillager within 8 blocks."));
                return 0;
            }
            Pillager p = t.get();
            com.selrelio.pillagercontrol.entity.PillagerData d =
                    p.hasData(com.selrelio.pillagercontrol.registry.PCAttachments.PILLAGER_DATA)
                            ? p.getData(com.selrelio.pillagercontrol.registry.PCAttachments.PILLAGER_DATA) : null;
            String s = d == null ? "state=hostile (vanilla)"
                    : "state=" + d.state.getSerializedName()
                    + " timer=" + d.timerTicks
                    + " lastFedDay=" + d.lastFedDay
                    + " unfedTicks=" + d.unfedTicks
                    + " revoltRoll=" + d.revoltRollTicks
                    + " job=" + d.jobType.getSerializedName()
                    + " jobPos=" + (d.jobPos == null ? "none" : d.jobPos.toShortString())
                    + " owner=" + (d.owner == null ? "none" : d.owner);
            ctx.getSource().sendSuccess(() -> Component.literal(s), false);
            return 1;
        }));

        dispatcher.register(root);
    }

    private static java.util.Optional<Pillager> findNearestPillager(ServerPlayer player) {
        return player.level().getEntitiesOfClass(Pillager.class,
                        player.getBoundingBox().inflate(8.0)).stream()
                .min(java.util.Comparator.comparingDouble(player::distanceToSqr));
    }
}
