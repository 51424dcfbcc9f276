// Stand-in of Minecraft, not the real one.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public ServerPlayer getPlayer() { return player; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public ServerLevel getLevel() { return player != null ? player.level() : server.overworld(); }
    public MinecraftServer getServer() { return server; }

    /**
     * broadcastToAdmins is ignored here; in Minecraft, true also relays the message to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        tell("success", message.get());
    }

    public void sendFailure(Component message) {
        tell("failure", message);
    }

    private void tell(String kind, Component message) {
        if (player != null) {
            player.receive(kind, message);
        } else {
            System.out.println("[" + kind + " to console] " + message.getString());
        }
    }
}
