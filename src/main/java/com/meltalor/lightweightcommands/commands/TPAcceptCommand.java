/*
 * Handles /tpaccept, which lets a player accept either their newest pending teleport request or
 * the one from a named player. Both command branches fetch a PendingRequest from TPACommand by the
 * acceptor's UUID and pass it to a shared acceptance routine. That routine checks that the
 * requester is still online and that the request is younger than the timeout. It then moves the
 * requester onto a safe height in the acceptor's block column, using RandomTPCommand's height
 * search and particle helper. Each path returns 1 on success and 0 on any failure, as Brigadier
 * command results.
 */
package com.meltalor.lightweightcommands.commands;

import com.meltalor.lightweightcommands.helper.PendingRequest;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.Optional;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

public class TPAcceptCommand {

    /**
     * Requests are refused once their age in whole seconds reaches this value, so the usable
     * window is just under two minutes.
     */
    private static final long REQUEST_TIMEOUT_SECONDS = 120;

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The bare literal accepts the latest request, and adding a player argument selects a
        // specific requester instead.
        dispatcher.register(
                Commands.literal("tpaccept")
                        .executes(TPAcceptCommand::runAcceptLatest)
                        .then(
                                Commands.argument("player", EntityArgument.player())
                                        .executes(TPAcceptCommand::runAcceptSpecific)
                        )
        );
    }

    /** /tpaccept (latest request) */
    private static int runAcceptLatest(CommandContext<CommandSourceStack> context) {
        // getPlayerOrException throws when the command comes from a non-player source such as the
        // console, and the catch turns that into a generic failure message.
        try {
            ServerPlayer acceptor = context.getSource().getPlayerOrException();

            Optional<PendingRequest> latest = TPACommand.pollLatestRequestForTarget(acceptor.getUUID());
            if (latest.isEmpty()) {
                context.getSource().sendFailure(Component.literal("§cNo pending TPA requests."));
                return 0;
            }
            return acceptRequest(context, latest.get(), acceptor);
        } catch (Exception ex) {
            context.getSource().sendFailure(Component.literal("§cFailed to accept TPA."));
            return 0;
        }
    }

    /** /tpaccept <player> */
    private static int runAcceptSpecific(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer acceptor = context.getSource().getPlayerOrException();
            // If the named player cannot be resolved, this throws and lands in the same catch as a
            // non-player source.
            ServerPlayer fromPlr = EntityArgument.getPlayer(context, "player");

            Optional<PendingRequest> req = TPACommand.pollRequestForTarget(acceptor.getUUID(), fromPlr.getUUID());
            if (req.isEmpty()) {
                context.getSource().sendFailure(Component.literal("§cNo pending TPA from that player."));
                return 0;
            }
            return acceptRequest(context, req.get(), acceptor);
        } catch (Exception ex) {
            context.getSource().sendFailure(Component.literal("§cFailed to accept TPA."));
            return 0;
        }
    }

    /**
     * Core accept logic: checks the request, then moves the requester to the acceptor with effects on both ends.
     */
    private static int acceptRequest(CommandContext<CommandSourceStack> context, PendingRequest req, ServerPlayer acceptor) {
        ServerLevel level = acceptor.level();
        // The requester is looked up by UUID in the server's player list, so someone who logged
        // out after sending the request yields null.
        ServerPlayer requester = level.getServer().getPlayerList().getPlayer(req.from);
        if (requester == null) {
            context.getSource().sendFailure(Component.literal("§cThe requesting player is no longer online."));
            return 0;
        }

        long now = System.currentTimeMillis();
        // Integer division truncates, so 119,999 ms gives 119 s and passes while 120,000 ms gives
        // 120 s and is refused.
        long ageSec = (now - req.createdAt) / 1000L;
        if (ageSec >= REQUEST_TIMEOUT_SECONDS) {
            context.getSource().sendFailure(Component.literal("§cThat TPA request has expired."));
            return 0;
        }

        // Compute acceptor-local safe spot
        int x = acceptor.getBlockX();
        int z = acceptor.getBlockZ();
        // The search runs on the acceptor's own block column, so the requester arrives at the
        // acceptor's horizontal position rather than beside it.
        int y = RandomTPCommand.findSafeY(level, x, z);
        // With no safe height in the column, the requester lands at the acceptor's own height.
        if (y == Integer.MIN_VALUE) {
            y = acceptor.getBlockY();
        }

        // === EFFECTS ===
        // Departure effects at requester's current position
        RandomTPCommand.spawnParticles(requester.level(), requester.getX(), requester.getY(), requester.getZ());
        // These effects must run before the teleport, since afterwards requester.level() and its
        // coordinates report the destination instead.
        requester.level().playSound(null,
                requester.getX(), requester.getY(), requester.getZ(),
                SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 0.8f);

        // Move requester to acceptor location, into the acceptor's level from any dimension
        requester.teleport(new TeleportTransition(level, new Vec3(x + 0.5, y, z + 0.5), Vec3.ZERO, requester.getYRot(), requester.getXRot(), Set.of(), TeleportTransition.DO_NOTHING));

        // Arrival effects
        RandomTPCommand.spawnParticles(level, x + 0.5, y, z + 0.5);
        // Arrival is pitched at 1.2 against 0.8 on departure, and the +0.5 offsets match the
        // block-centred landing point.
        level.playSound(null,
                x + 0.5, y, z + 0.5,
                SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.2f);
        

        // Notifications
        requester.sendSystemMessage(Component.literal("§7Teleported to §e" + acceptor.getName().getString() + "§7."));
        // The false flag passed to sendSuccess below keeps the confirmation from being broadcast
        // to server operators.
        acceptor.sendSystemMessage(Component.literal("§7Accepted TPA from §e" + requester.getName().getString() + "§7."));

        // Feedback to command source
        context.getSource().sendSuccess(() -> Component.literal("§aTPA accepted."), false);

        return 1;
    }
}
