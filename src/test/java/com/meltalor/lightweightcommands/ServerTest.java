package com.meltalor.lightweightcommands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;

/**
 * A server with the mod loaded as the dedicated server loads it; commands run through its dispatcher.
 */
abstract class ServerTest {
    static MinecraftServer server;

    @BeforeAll
    static void startServer() throws Exception {
        server = new MinecraftServer();
        new ModLoader(Dist.DEDICATED_SERVER).registerCommands(server.getDispatcher());
    }

    static ServerPlayer join(String name) {
        return server.getPlayerList().join(name);
    }

    /** Runs the command as the player, or as the console for null. */
    static int run(ServerPlayer player, String command) throws CommandSyntaxException {
        return server.getDispatcher().execute(command,
                player != null ? player.createCommandSourceStack() : server.createCommandSourceStack());
    }

    static String lastMessage(ServerPlayer player) {
        return player.chat.get(player.chat.size() - 1);
    }
}
