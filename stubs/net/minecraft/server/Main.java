// Stand-in for the game's starts (not the real game). The server: a console dedicated server reading lines from
// standard input. The client (--client --username NAME): loads the mod for the client, then opens its config screen.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class Main {
    private static final String HELP = "join NAME | leave NAME | tp NAME X Y Z [overworld|the_nether|the_end]"
            + " | NAME: COMMAND | COMMAND (as the console) | stop";

    public static void main(String[] args) throws Exception {
        List<String> arguments = List.of(args);
        if (arguments.contains("--client")) {
            int username = arguments.indexOf("--username");
            client(username >= 0 && username + 1 < args.length ? args[username + 1] : "Player");
            return;
        }
        MinecraftServer server = new MinecraftServer();
        new ModLoader(Dist.DEDICATED_SERVER).registerCommands(server.getDispatcher());
        System.out.println("Server started. " + HELP);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.isBlank()) {
                handle(server, line.trim());
            }
        }
        System.out.println("Server stopped.");
    }

    private static void client(String username) throws Exception {
        new Minecraft(username);
        ModLoader loader = new ModLoader(Dist.CLIENT);
        // As the mods list's Config button does.
        IConfigScreenFactory factory = loader.container.getCustomExtension(IConfigScreenFactory.class)
                .orElseThrow(() -> new IllegalStateException("The mod registered no config screen"));
        Screen screen = factory.createScreen(loader.container, null);
        System.out.println("Opened screen: " + screen.getTitle().getString());
    }

    private static void handle(MinecraftServer server, String line) {
        String[] words = line.split(" +");
        MinecraftServer.PlayerList players = server.getPlayerList();
        if (words[0].equals("join") && words.length == 2) {
            players.join(words[1]);
            return;
        }
        ServerPlayer named = words.length > 1 ? players.getPlayerByName(words[1]) : null;
        if (named != null && words[0].equals("leave")) {
            players.remove(named);
        } else if (named != null && words[0].equals("tp") && (words.length == 5 || words.length == 6)) {
            ServerLevel level = server.getLevel(ResourceKey.create("minecraft:dimension",
                    "minecraft:" + (words.length == 6 ? words[5] : "overworld")));
            if (level == null) {
                System.out.println("No such dimension: " + words[5]);
                return;
            }
            Vec3 position = new Vec3(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            named.teleport(new TeleportTransition(level, position, Vec3.ZERO, named.getYRot(), named.getXRot(), Set.of(),
                    TeleportTransition.DO_NOTHING));
        } else if (words[0].endsWith(":") && players.getPlayerByName(words[0].substring(0, words[0].length() - 1)) != null) {
            ServerPlayer player = players.getPlayerByName(words[0].substring(0, words[0].length() - 1));
            run(server, player.createCommandSourceStack(), line.substring(words[0].length()).trim());
        } else if (words[0].endsWith(":") || words[0].equals("leave") || words[0].equals("tp")) {
            System.out.println("No online player in: " + line + " (" + HELP + ")");
        } else {
            run(server, server.createCommandSourceStack(), line);
        }
    }

    private static void run(MinecraftServer server, CommandSourceStack source, String command) {
        try {
            server.getDispatcher().execute(command.replaceFirst("^/", ""), source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }
}
