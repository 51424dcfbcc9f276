/*
 * Implements /tpa <target>. It records a pending request from the sender in a static map keyed by
 * the target's UUID and messages both players. The accept side takes requests out through the two
 * poll methods, which remove whatever they return. Requests older than 120 seconds are purged
 * lazily at the start of each send and poll rather than on a timer.
 */
package com.meltalor.lightweightcommands.commands;

import com.meltalor.lightweightcommands.helper.PendingRequest;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class TPACommand {

    /**
     * Keyed by the target's UUID, so each target holds at most one pending request, from a single
     * sender.
     */
    private static final Map<UUID, PendingRequest> PENDING = new HashMap<>();
    private static final long REQUEST_TIMEOUT_SECONDS = 120;

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("tpa")
                .then(Commands.argument("target", EntityArgument.player())
                        .executes(TPACommand::run)
                )
        );
    }

    private static int run(CommandContext<CommandSourceStack> context) {
        try {
            ServerPlayer sender = context.getSource().getPlayerOrException();
            ServerPlayer target = EntityArgument.getPlayer(context, "target");

            // Comparing UUIDs rejects self-requests whatever name the target argument was given
            // as.
            if (sender.getUUID().equals(target.getUUID())) {
                context.getSource().sendFailure(Component.literal("§cYou cannot send a TPA to yourself."));
                return 0;
            }

            cleanupExpired();

            PendingRequest existing = PENDING.get(target.getUUID());
            // Only a repeat from the same sender is refused; a request from anyone else overwrites
            // the earlier one at the put below.
            if (existing != null && existing.from.equals(sender.getUUID())) {
                context.getSource().sendFailure(Component.literal("§cYou already have a pending TPA to that player."));
                return 0;
            }

            long now = System.currentTimeMillis();
            PendingRequest req = new PendingRequest(sender.getUUID(), target.getUUID(), now);
            PENDING.put(target.getUUID(), req);

            sender.sendSystemMessage(Component.literal("§7TPA request sent to §e" + target.getName().getString() + "§a."));

            target.sendSystemMessage(Component.literal("§e" + sender.getName().getString() + " §7wants to teleport to you. Type §6/§etpaccept §7to accept."));

            return 1;
        } catch (Exception e) {
            context.getSource().sendFailure(Component.literal("§cFailed to send TPA."));
            return 0;
        }
    }

    private static void cleanupExpired() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<UUID, PendingRequest>> it = PENDING.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, PendingRequest> e = it.next();
            // Age is counted in whole seconds: a request made 119.9 s ago counts as 119 and is
            // kept, while one 120 s old is removed.
            if ((now - e.getValue().createdAt) / 1000 >= REQUEST_TIMEOUT_SECONDS) {
                it.remove();
            }
        }
    }

    /**
     * Removes and returns the target's request only when fromUuid is null or equals the stored
     * sender; with a different sender the request stays in place and the result is empty.
     */
    public static Optional<PendingRequest> pollRequestForTarget(UUID targetUuid, UUID fromUuid) {
        cleanupExpired();
        PendingRequest p = PENDING.get(targetUuid);
        if (p != null && (fromUuid == null || p.from.equals(fromUuid))) {
            PENDING.remove(targetUuid);
            return Optional.of(p);
        }
        return Optional.empty();
    }

    /**
     * Behaves like pollRequestForTarget with a null sender: whatever request the target holds is
     * removed and returned.
     */
    public static Optional<PendingRequest> pollLatestRequestForTarget(UUID targetUuid) {
        cleanupExpired();
        PendingRequest p = PENDING.get(targetUuid);
        if (p != null) {
            PENDING.remove(targetUuid);
            return Optional.of(p);
        }
        return Optional.empty();
    }
}
