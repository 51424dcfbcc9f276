// Stand-in of Minecraft, not the real one: the starts. The server reads lines from standard input; the client
// (--client --username NAME) loads the mod for the client and opens its config screen.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Scanner;
import java.util.Set;

import net.minecraft.client.Minecraft;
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
    public static void main(String[] args) throws Exception {
        List<String> arguments = List.of(args);
        if (arguments.contains("--client")) {
            int username = arguments.indexOf("--username") + 1;
            new Minecraft(username > 0 && username < args.length ? args[username] : "Player");
            ModLoader loader = new ModLoader(Dist.CLIENT);
            // As the mods list's Config button does.
            IConfigScreenFactory factory = loader.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
            System.out.println("Opened screen: " + factory.createScreen(loader.container, null).getTitle().getString());
            return;
        }
        MinecraftServer server = new MinecraftServer();
        new ModLoader(Dist.DEDICATED_SERVER).registerCommands(server.getDispatcher());
        System.out.println("Server started: join NAME | leave NAME | tp NAME X Y Z [overworld|the_nether|the_end]"
                + " | NAME: COMMAND | COMMAND (as the console) | stop");
        Scanner input = new Scanner(System.in);
        // Minecraft's console hands each line to the command dispatcher. This loop also takes
        // join, leave, tp and "NAME:" forms, and stop just ends the loop without any server
        // shutdown.
        for (String line; input.hasNextLine() && !(line = input.nextLine().trim()).equals("stop"); ) {
            String[] words = line.split(" +");
            MinecraftServer.PlayerList players = server.getPlayerList();
            ServerPlayer named = players.getPlayerByName(words.length > 1 ? words[1] : "");
            ServerPlayer speaker = players.getPlayerByName(words[0].replaceFirst(":$", ""));
            if (words[0].equals("join") && words.length == 2) {
                players.join(words[1]);
            } else if (words[0].equals("leave") && named != null) {
                players.remove(named);
            } else if (words[0].equals("tp") && named != null && words.length >= 5) {
                ServerLevel level = server.getLevel(ResourceKey.create("minecraft:dimension",
                        "minecraft:" + (words.length > 5 ? words[5] : "overworld")));
                Vec3 position = new Vec3(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                if (level != null) {
                    named.teleport(new TeleportTransition(level, position, Vec3.ZERO, 0, 0, Set.of(), TeleportTransition.DO_NOTHING));
                }
            } else if (words[0].endsWith(":") && speaker != null) {
                run(server, speaker.createCommandSourceStack(), line.substring(words[0].length()).trim());
            } else if (!line.isEmpty()) {
                run(server, server.createCommandSourceStack(), line);
            }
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
