// Stand-in of Minecraft, not the real one.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * This builds three fixed, empty levels with no saved world and no ticking; Minecraft's server
     * loads its levels from world data.
     */
    public MinecraftServer() {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, -64, 319));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, 0, 127));
        levels.put(Level.END, new ServerLevel(this, Level.END, 0, 255));
    }

    /** Null when this server has no level for the key. */
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public PlayerList getPlayerList() { return playerList; }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null); }

    public class PlayerList {
        private final Map<UUID, ServerPlayer> players = new LinkedHashMap<>();

        /** The player joins on the surface at the overworld spawn, the origin. */
        public ServerPlayer join(String name) {
            // The player is placed on the surface at the origin; Minecraft spawns a new player
            // near the level's spawn point and needs a network connection.
            ServerPlayer player = new ServerPlayer(name, overworld(),
                    new Vec3(0.5, overworld().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0.5));
            players.put(player.getUUID(), player);
            System.out.println(name + " joined at " + player.blockPosition() + " in minecraft:overworld");
            return player;
        }

        public void remove(ServerPlayer player) {
            players.remove(player.getUUID());
            System.out.println(player.getName().getString() + " left");
        }

        public ServerPlayer getPlayer(UUID uuid) { return players.get(uuid); }
        public ServerPlayer getPlayerByName(String name) { return players.values().stream().filter(p -> p.getName().getString().equals(name)).findFirst().orElse(null); }
    }
}
