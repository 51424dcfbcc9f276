package com.meltalor.lightweightcommands.commands;

import com.meltalor.lightweightcommands.attachmenttype.AttachmentTypesInit;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * /sethome stores the caller's block position and dimension, replacing any earlier home.
 */
public class SetHomeCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("sethome")
                .executes(SetHomeCommand::run)
        );
    }

    /**
     * Returns -1 for a non-player source and 1 once the home is saved.
     */
    private static int run(CommandContext<CommandSourceStack> context) {
        ServerPlayer target = context.getSource().getPlayer();
        if (target == null) {
            context.getSource().sendFailure(Component.literal("Command wasn't sent by a Player!"));
            return -1;
        }

        // Get the players position in the world, if it's the origin then make it 1 block above the origin.
        BlockPos playerPos = !target.blockPosition().equals(BlockPos.ZERO) ? target.blockPosition() : BlockPos.ZERO.above(1);
        // Make the above into a string
        String playerPosFormatted = "§6(§e" + playerPos.getX() + "§6, §e" + playerPos.getY() + "§6, §e" + playerPos.getZ() + "§6)";

        // Get the players world dimension.
        ResourceKey<Level> playerDim = target.level().dimension();

        // Set their attachments to the attachmenttypes
        target.setData(AttachmentTypesInit.HOME_POS, playerPos);
        // Both attachments are written together so the position and dimension always describe the
        // same home.
        target.setData(AttachmentTypesInit.HOME_DIM, playerDim);

        // Send player feedback
        context.getSource().sendSuccess(() -> Component.literal("§7Set home at §b" + playerPosFormatted), false);
        return 1;
    }
}
