/*
 * Implements /rtp with a per-player cooldown of 300 seconds, stored as a timestamp in the player's
 * persistent NBT. It tries up to 30 random columns, each 2000 to 10000 blocks from the player on
 * both X and Z and inside the world border, and teleports to the first safe standing height found.
 * findSafeY chooses its search by dimension: a short scan below the surface heightmap for the End
 * and for dimensions without a ceiling, or a downward scan with the stricter isSafeNetherPosition
 * for ceiling dimensions. Particles and sounds play at both the departure and arrival points.
 */
package com.meltalor.lightweightcommands.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class RandomTPCommand {
    /**
     * Each axis offset is drawn from [MIN_RANGE, MAX_RANGE] with a random sign, so the target is
     * never closer than 2000 blocks on either axis.
     */
    private static final int MIN_RANGE = 2000;
    private static final int MAX_RANGE = 10000;
    /**
     * An attempt loads at most one chunk, and only after passing the border test, so this caps the
     * chunks one call can load at 30.
     */
    private static final int MAX_ATTEMPTS = 30;
    private static final long COOLDOWN_SECONDS = 300;

    /**
     * Holds the wall-clock milliseconds of the last successful teleport in the player's persistent
     * NBT.
     */
    private static final String COOLDOWN_KEY = "lightweightcommands_rtp_last_use";

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("rtp")
            .executes(RandomTPCommand::run));
    }

    /**
     * Returns 1 after a teleport and 0 otherwise; a non-player source gets no message at all.
     */
    private static int run(CommandContext<CommandSourceStack> context) {
        ServerPlayer player = context.getSource().getPlayer();
        ServerLevel level = context.getSource().getLevel();

        if (player == null) {
            return 0;
        }

        CompoundTag nbt = player.getPersistentData();
        long now = System.currentTimeMillis();
        // A missing key reads as 0, so the first use sees an enormous elapsed time and passes the
        // cooldown.
        long lastUse = nbt.getLong(COOLDOWN_KEY).orElse(0L);
        // Integer division truncates, so 299.9 s elapsed gives 299 and remaining 1; the command
        // opens only once a full 300 s have passed.
        long elapsed = (now - lastUse) / 1000;
        long remaining = COOLDOWN_SECONDS - elapsed;

        if (remaining > 0) {
            // For example, remaining 125 prints "2m 5s" and remaining 45 prints "45s".
            String timeStr = remaining >= 60 ? (remaining / 60) + "m " + (remaining % 60) + "s" : remaining + "s";
            context.getSource().sendFailure(Component.literal("§cRTP is on cooldown try again in §e" + timeStr + "§c."));
            return 0;
        }

        RandomSource rng = level.getRandom();
        // Any dimension with a ceiling, not just the Nether, gets the Nether rules here and in
        // findSafeY.
        boolean isNether = level.dimensionType().hasCeiling();

        // Integer.MIN_VALUE is the same "no height" marker that findSafeY returns.
        int targetX = 0, targetY = Integer.MIN_VALUE, targetZ = 0;
        boolean foundSafeLocation = false;

        for (int attempt = 0; attempt < MAX_ATTEMPTS; attempt++) {
            // nextInt(8001) yields 0 to 8000, so adding 2000 gives an offset from 2000 to 10000
            // inclusive.
            int offsetX = rng.nextInt(MAX_RANGE - MIN_RANGE + 1) + MIN_RANGE;
            int offsetZ = rng.nextInt(MAX_RANGE - MIN_RANGE + 1) + MIN_RANGE;
            offsetX *= rng.nextBoolean() ? 1 : -1;
            offsetZ *= rng.nextBoolean() ? 1 : -1;

            // The cast truncates toward zero, so an X of -3.7 becomes -3 rather than block -4.
            int x = (int) player.getX() + offsetX;
            int z = (int) player.getZ() + offsetZ;

            // Skip positions outside the world border.
            BlockPos borderCheck = new BlockPos(x, 64, z);
            // Only X and Z matter to the border test; the fixed Y of 64 just fills the BlockPos.
            // Rejected columns are skipped before findSafeY loads any chunk.
            if (!level.getWorldBorder().isWithinBounds(borderCheck)) {
                continue;
            }

            // Also loads the column's chunk as a side effect.
            int y = findSafeY(level, x, z);
            // Returned when no safe height is found in the column.
            if (y == Integer.MIN_VALUE) {
                continue;
            }

            // Additional safety check for Nether positions.
            if (isNether && !isSafeNetherPosition(level, x, y, z)) {
                continue;
            }

            targetX = x;
            targetY = y;
            targetZ = z;
            foundSafeLocation = true;
            break;
        }

        if (!foundSafeLocation) {
            context.getSource().sendFailure(Component.literal("§cUnable to find a safe RTP location. Please try again."));
            return 0;
        }

        // The cooldown is stamped only after a location is found, so a failed search leaves it
        // untouched and the player can retry at once.
        nbt.putLong(COOLDOWN_KEY, now);

        // The departure effects use the player's coordinates, so they must run before the teleport
        // moves the player.
        spawnParticles(level, player.getX(), player.getY(), player.getZ());
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 0.8f);

        // This moves the player within their current level, which is the level whose columns were
        // searched. targetY is a feet height on every path of findSafeY.
        player.connection.teleport(targetX + 0.5, targetY, targetZ + 0.5, player.getYRot(), player.getXRot());

        spawnParticles(level, targetX + 0.5, targetY, targetZ + 0.5);
        level.playSound(null, targetX + 0.5, targetY, targetZ + 0.5, SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0f, 1.2f);
        level.playSound(null, targetX + 0.5, targetY, targetZ + 0.5, SoundEvents.CHORUS_FRUIT_TELEPORT, SoundSource.PLAYERS, 0.8f, 1.0f);

        // Copies into effectively final locals because the lambda cannot capture the variables
        // reassigned in the loop.
        int finalX = targetX, finalY = targetY, finalZ = targetZ;
        context.getSource().sendSuccess(() -> Component.literal("§7Randomly teleported to §6(§e" + finalX + "§6, §e" + finalY + "§6, §e" + finalZ + "§6)"), false);
        return 1;
    }

    /**
     * Returns the feet Y of a standing spot in column (x, z), or Integer.MIN_VALUE when none is
     * found. Each of the three branches checks that the floor is solid, that feet and head have no
     * collision, and that none of the three holds fluid.
     */
    public static int findSafeY(ServerLevel level, int x, int z) {
        // Load the chunk before querying heights and blocks.
        level.getChunk(x >> 4, z >> 4);

        // In the End, the scan starts at the heightmap top, which is the first Y above the highest
        // motion-blocking non-leaf block. At that height the floor is the top block itself.
        if (level.dimension() == Level.END) {
            int baseY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            // A column with no blocks reports minY from the heightmap, so anything at or below
            // minY + 1 counts as void with no ground.
            if (baseY <= level.getMinY() + 1) {
                return Integer.MIN_VALUE;
            }

            // Checks up to 9 heights: with baseY 70 it tests 70 down to 62. The lower bound is
            // clipped so the floor never drops below minY.
            for (int y = baseY; y >= Math.max(level.getMinY() + 1, baseY - 8); y--) {
                BlockPos feet = new BlockPos(x, y, z);
                BlockPos head = feet.above();
                BlockPos floor = feet.below();

                BlockState floorState = level.getBlockState(floor);
                BlockState feetState = level.getBlockState(feet);
                BlockState headState = level.getBlockState(head);

                if (Block.isShapeFullBlock(floorState.getCollisionShape(level, floor))
                    && feetState.getCollisionShape(level, feet).isEmpty()
                    && headState.getCollisionShape(level, head).isEmpty()
                    && floorState.getFluidState().isEmpty()
                    && feetState.getFluidState().isEmpty()
                    && headState.getFluidState().isEmpty()) {
                    return y;
                }
            }
            return Integer.MIN_VALUE;
        }

        boolean isNether = level.dimensionType().hasCeiling();

        if (isNether) {
            // A heightmap would report the roof in a ceiling dimension, so this branch scans
            // downward from min(120, maxY - 3) to minY + 1. It returns the first Y that
            // isSafeNetherPosition accepts.
            int maxY = Math.min(120, level.getMaxY() - 3);
            int minY = level.getMinY() + 1;

            for (int y = maxY; y >= minY; y--) {
                if (isSafeNetherPosition(level, x, y, z)) {
                    return y;
                }
            }
            return Integer.MIN_VALUE;
        }

        int baseY = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);

        // Checks up to 8 heights below the surface top, stopping above minY + 1. Any non-empty
        // collision counts as a floor here; the floor, feet and head must hold no fluid.
        for (int y = baseY; y > baseY - 8 && y > level.getMinY() + 1; y--) {
            // Here y is the feet height, so the floor is at y - 1 and the head at y + 1, matching
            // the other branches. The loop tests 8 heights, one fewer than the End scan.
            BlockPos floor = new BlockPos(x, y - 1, z);
            BlockState floorState = level.getBlockState(floor);
            BlockState feetState = level.getBlockState(floor.above());
            BlockState headState = level.getBlockState(floor.above(2));

            if (!floorState.getCollisionShape(level, floor).isEmpty()
                && feetState.getCollisionShape(level, floor.above()).isEmpty()
                && headState.getCollisionShape(level, floor.above(2)).isEmpty()
                && floorState.getFluidState().isEmpty()
                && feetState.getFluidState().isEmpty()
                && headState.getFluidState().isEmpty()) {
                return y;
            }
        }

        return Integer.MIN_VALUE;
    }

    /**
     * Accepts feet height y only if the floor is a full block, feet and head have no collision,
     * and none of the three holds fluid. It also rejects a magma, cactus or campfire floor, fire
     * at feet or head, and any fluid or fire in the surrounding blocks.
     */
    private static boolean isSafeNetherPosition(ServerLevel level, int x, int y, int z) {
        BlockPos feet = new BlockPos(x, y, z);
        BlockPos head = feet.above();
        BlockPos floor = feet.below();

        BlockState floorState = level.getBlockState(floor);
        BlockState feetState = level.getBlockState(feet);
        BlockState headState = level.getBlockState(head);

        if (!Block.isShapeFullBlock(floorState.getCollisionShape(level, floor))) {
            return false;
        }

        if (!feetState.getCollisionShape(level, feet).isEmpty()) {
            return false;
        }

        if (!headState.getCollisionShape(level, head).isEmpty()) {
            return false;
        }

        if (!floorState.getFluidState().isEmpty() ||
            !feetState.getFluidState().isEmpty() ||
            !headState.getFluidState().isEmpty()) {
            return false;
        }

        // These floor blocks hurt an entity standing on them.
        if (floorState.is(Blocks.MAGMA_BLOCK) ||
            floorState.is(Blocks.CACTUS) ||
            floorState.is(Blocks.CAMPFIRE) ||
            floorState.is(Blocks.SOUL_CAMPFIRE)) {
            return false;
        }

        if (feetState.is(Blocks.FIRE) ||
            feetState.is(Blocks.SOUL_FIRE) ||
            headState.is(Blocks.FIRE) ||
            headState.is(Blocks.SOUL_FIRE)) {
            return false;
        }

        // Scans the 3×3 area at feet and head height, 18 blocks including the feet and head
        // themselves, so lava or fire directly beside the spot also rejects it.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                for (int dy = 0; dy <= 1; dy++) {
                    BlockPos nearby = feet.offset(dx, dy, dz);
                    BlockState nearbyState = level.getBlockState(nearby);
                    if (!nearbyState.getFluidState().isEmpty()) {
                        return false;
                    }
                    if (nearbyState.is(Blocks.FIRE) || nearbyState.is(Blocks.SOUL_FIRE)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Each sendParticles call sends a burst to nearby players. The arguments are the particle
     * type, centre, count, per-axis spread and speed.
     */
    public static void spawnParticles(ServerLevel level, double x, double y, double z) {
        // Purple swirls
        level.sendParticles(ParticleTypes.PORTAL, x, y + 1.0, z, 60, 0.4, 0.8, 0.4, 0.15);

        // Bright white sparkles
        level.sendParticles(ParticleTypes.END_ROD, x, y + 1.0, z, 25, 0.3, 0.6, 0.3, 0.05);

        // Quick purple burst
        level.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y + 0.5, z, 20, 0.2, 0.4, 0.2, 0.02);
    }
}
