/*
 * Implements /home. It reads the caller's stored home position and dimension attachments and
 * teleports the player to the centre of that block, keeping their rotation and zero velocity. An
 * unset (origin) position, a dimension no longer loaded on the server, or a non-player source each
 * end the command with a failure message.
 */
package com.meltalor.lightweightcommands.commands;

import com.meltalor.lightweightcommands.attachmenttype.AttachmentTypesInit;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

public class HomeCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("home")
                .executes(HomeCommand::run)
        );
    }

    /**
     * Returns 1 after teleporting and -1 on each failure; Brigadier passes the value back as the
     * command result.
     */
    private static int run(CommandContext<CommandSourceStack> context) {
        ServerPlayer target = context.getSource().getPlayer();
        if (target == null) {
            context.getSource().sendFailure(Component.literal("Command wasn't sent by a Player!"));
            return -1;
        }

        // Get the home positions and dims
        BlockPos homePos = target.getData(AttachmentTypesInit.HOME_POS);
        // ZERO is the attachment default, so it means nothing was ever stored; a home genuinely at
        // the origin block is saved as (0, 1, 0) and never hits this check.
        if(homePos.equals(BlockPos.ZERO)){
            context.getSource().sendFailure(Component.literal("No home position has been set!"));
            return -1;
        }
        ResourceKey<Level> homeDim = target.getData(AttachmentTypesInit.HOME_DIM);

        MinecraftServer server = context.getSource().getServer();
        // getLevel returns null when the saved dimension key has no loaded level on this server,
        // which the next check reports instead of teleporting.
        ServerLevel targetLevel = server.getLevel(homeDim);
        if (targetLevel == null) {
            context.getSource().sendFailure(Component.literal("Home dimension is no longer available!"));
            return -1;
        }

        // Create TeleportTransition and use.
        target.teleport(new TeleportTransition(targetLevel, new Vec3(homePos.getX() + 0.5, homePos.getY(), homePos.getZ() + 0.5), Vec3.ZERO, target.getYRot(), target.getXRot(), Set.of(), TeleportTransition.DO_NOTHING));

        // The section-sign codes give the brackets and the numbers different colours in chat.
        String homePosFormatted = "§6(§e" + homePos.getX() + "§6, §e" + homePos.getY() + "§6, §e" + homePos.getZ() + "§6)";
        // Send player feedback
        context.getSource().sendSuccess(() -> Component.literal("§7Teleported home at " + homePosFormatted), false);
        return 1;
    }
}
