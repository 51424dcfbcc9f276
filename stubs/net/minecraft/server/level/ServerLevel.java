// Stand-in of Minecraft, not the real one: a dimension whose plain blocks are made on demand: the overworld a
// surface at varying heights, sea up to Y 62; the nether a floor, lava below Y 32, fire, magma and a ceiling; the end islands.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvents.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level {
    private static final int ISLAND_SPACING = 48;
    private static final int ISLAND_RADIUS = 20;

    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final int minY;
    private final int maxY;
    private final WorldBorder worldBorder = new WorldBorder();
    private final RandomSource random = new RandomSource();
    private final Map<BlockPos, BlockState> placed = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int maxY) {
        this.server = server;
        this.dimension = dimension;
        this.minY = minY;
        this.maxY = maxY;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public DimensionType dimensionType() { return new DimensionType(dimension.equals(NETHER)); }
    public MinecraftServer getServer() { return server; }
    public RandomSource getRandom() { return random; }
    public WorldBorder getWorldBorder() { return worldBorder; }
    public int getMinY() { return minY; }
    public int getMaxY() { return maxY; }

    /** Terrain is made block by block as it is read, so there is nothing to load. */
    public void getChunk(int chunkX, int chunkZ) {
    }

    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        // This only records the state; Minecraft would also update neighbours, lighting and
        // physics.
        placed.put(pos, state);
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = placed.get(pos);
        return state != null ? state : terrain(pos.getX(), pos.getY(), pos.getZ()).defaultBlockState();
    }

    /** One above the highest block that has collision or fluid; the minimum height for an empty column. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, and each call scans down for any block with collision or
        // fluid. Minecraft reads a stored heightmap per type, and MOTION_BLOCKING_NO_LEAVES leaves
        // out leaves.
        for (int y = maxY; y >= minY; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = getBlockState(pos);
            if (!state.getCollisionShape(this, pos).isEmpty() || !state.getFluidState().isEmpty()) {
                return y + 1;
            }
        }
        return minY;
    }

    public void playSound(ServerPlayer except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        // This only prints; no sound reaches players, and the excluded player, volume and pitch
        // are ignored.
        System.out.printf("sound %s at (%.1f, %.1f, %.1f) in %s%n", sound.name(), x, y, z, dimension.location());
    }

    public int sendParticles(ParticleType type, double x, double y, double z, int count, double xDist, double yDist,
            double zDist, double speed) {
        System.out.printf("particles %s at (%.1f, %.1f, %.1f) in %s%n", type.name(), x, y, z, dimension.location());
        // This returns the requested count; Minecraft returns how many players the particles were
        // sent to.
        return count;
    }

    /**
     * Blocks come from fixed formulas of the coordinates instead of Minecraft's world generation,
     * so every column is the same on each run and there are no biomes or structures.
     */
    private Block terrain(int x, int y, int z) {
        if (dimension.equals(NETHER)) {
            int floor = 36 + (int) (12 * Math.sin(x / 23.0) * Math.cos(z / 29.0));
            int ceiling = 113 + Math.floorMod(x * 7 + z * 13, 5);
            if (y <= minY || y >= maxY - 4) {
                return Blocks.BEDROCK;
            }
            if (y < floor || y >= ceiling) {
                return y == floor - 1 && hash(x, z) % 13 == 0 ? Blocks.MAGMA_BLOCK : Blocks.NETHERRACK;
            }
            if (y < 32) {
                return Blocks.LAVA;
            }
            return y == floor && hash(x, z) % 11 == 0 ? Blocks.FIRE : Blocks.AIR;
        }
        if (dimension.equals(END)) {
            int cellX = Math.floorDiv(x + ISLAND_SPACING / 2, ISLAND_SPACING);
            int cellZ = Math.floorDiv(z + ISLAND_SPACING / 2, ISLAND_SPACING);
            double distance = Math.hypot(x - cellX * ISLAND_SPACING, z - cellZ * ISLAND_SPACING);
            boolean island = (cellX == 0 && cellZ == 0) || hash(cellX, cellZ) % 2 == 0;
            int depth = (int) ((ISLAND_RADIUS - distance) / 2);
            return island && distance < ISLAND_RADIUS && y <= 60 && y >= 60 - depth ? Blocks.END_STONE : Blocks.AIR;
        }
        int surface = 64 + (int) (6 * Math.sin(x / 40.0) + 6 * Math.cos(z / 55.0));
        return y <= minY ? Blocks.BEDROCK : y < surface ? Blocks.STONE : y < 63 ? Blocks.WATER : Blocks.AIR;
    }

    private static int hash(int a, int b) {
        int h = a * 73856093 ^ b * 19349663;
        return Math.floorMod(h ^ (h >>> 13), 1 << 16);
    }

    public record DimensionType(boolean hasCeiling) {
    }

    /** A square border around the origin, limiting x and z. */
    public static class WorldBorder {
        private double size = 59_999_968;

        public void setSize(double size) {
            this.size = size;
        }

        public boolean isWithinBounds(BlockPos pos) {
            double half = size / 2;
            return pos.getX() >= -half && pos.getX() + 1 <= half && pos.getZ() >= -half && pos.getZ() + 1 <= half;
        }
    }
}
