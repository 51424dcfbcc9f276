/*
 * Tests the rtp command and its public findSafeY against the stub terrain. findSafeY must refuse a
 * nether floor of magma or one with fire or lava beside the feet, overworld columns under the sea,
 * and end columns over the void, giving Integer.MIN_VALUE when no landing is found. rtp must put
 * the player 2000 to 10000 blocks out on each axis, then refuse with a cooldown. A failed rtp must
 * start no cooldown.
 */
package com.meltalor.lightweightcommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meltalor.lightweightcommands.commands.RandomTPCommand;

import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;

import org.junit.jupiter.api.Test;

class RandomTPTest extends ServerTest {
    @Test
    void rtpMovesWithinTheRangesThenIsOnCooldown() throws Exception {
        ServerPlayer bob = join("Bob");
        assertEquals(1, run(bob, "rtp"));
        int x = bob.getBlockX();
        int z = bob.getBlockZ();
        // The bound holds for each axis separately, not for the total distance, and both signs
        // pass through Math.abs.
        assertTrue(Math.abs(x) >= 2000 && Math.abs(x) <= 10000 && Math.abs(z) >= 2000 && Math.abs(z) <= 10000, x + ", " + z);
        // Matching the heightmap value shows the player stands on the column's top, one above its
        // highest solid or fluid block.
        assertEquals(server.overworld().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), (int) bob.getY());

        // A refused rtp returns 0, and the checks below show it also leaves the player where it
        // was.
        assertEquals(0, run(bob, "rtp"));
        assertTrue(lastMessage(bob).startsWith("§cRTP is on cooldown try again in"), lastMessage(bob));
        assertEquals(x, bob.getBlockX());
    }

    @Test
    void netherLandingRejectsMagmaFireAndLava() {
        ServerLevel nether = server.getLevel(Level.NETHER);
        // Platforms at Y 100, in the open between the nether's floor and its ceiling.
        assertEquals(101, platform(nether, 0, Blocks.NETHERRACK, Blocks.AIR));
        // Only a landing at 101 is ruled out here; findSafeY may still give another Y in the
        // column, or Integer.MIN_VALUE.
        assertNotEquals(101, platform(nether, 10, Blocks.MAGMA_BLOCK, Blocks.AIR));
        assertNotEquals(101, platform(nether, 20, Blocks.NETHERRACK, Blocks.FIRE));
        assertNotEquals(101, platform(nether, 30, Blocks.NETHERRACK, Blocks.LAVA));
    }

    /**
     * The second block goes in the next x column at foot height, so the tested hazard sits beside
     * the player's feet and not under them.
     */
    private static int platform(ServerLevel level, int x, Block floor, Block besideFeet) {
        level.setBlockAndUpdate(new BlockPos(x, 100, 0), floor.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(x + 1, 101, 0), besideFeet.defaultBlockState());
        return RandomTPCommand.findSafeY(level, x, 0);
    }

    @Test
    void surfaceLandingIsNeitherOnNorUnderTheSea() {
        // The sea reaches Y 62; the stone below it tops out at Y 52 and Y 58 in these columns.
        assertEquals(Integer.MIN_VALUE, RandomTPCommand.findSafeY(server.overworld(), -63, 173));
        // At x 0 the stub surface is 64 + (int)(6·sin 0 + 6·cos(173/55)) = 64 + (int)(−5.99996) =
        // 59, since the cast truncates toward zero. That leaves stone up to 58 and water from 59
        // to 62.
        assertEquals(Integer.MIN_VALUE, RandomTPCommand.findSafeY(server.overworld(), 0, 173));
    }

    @Test
    void endLandsOnAnIslandAndNotOverTheVoid() {
        ServerLevel end = server.getLevel(Level.END);
        // The centre cell is always an island in the stub: distance 0 gives depth (int)(20 / 2) =
        // 10, so end stone fills Y 50 to 60 and the height here is 61.
        int island = end.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0);
        assertTrue(island > end.getMinY());
        assertEquals(island, RandomTPCommand.findSafeY(end, 0, 0));

        // This finds the first empty column along z 0, where getHeight falls back to the minimum
        // Y. With the island of radius 20 around the origin, that is x 20; getAsInt fails the test
        // if none is found.
        int voidX = IntStream.range(0, 10000)
                .filter(x -> end.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, 0) == end.getMinY())
                .findFirst().getAsInt();
        assertEquals(Integer.MIN_VALUE, RandomTPCommand.findSafeY(end, voidX, 0));
    }

    @Test
    void noPlaceInsideTheBorderFailsAndStartsNoCooldown() throws Exception {
        ServerPlayer dana = join("Dana");
        // A size of 1000 gives a half-width of 500, so every candidate 2000 or more blocks out
        // lies outside the border.
        server.overworld().getWorldBorder().setSize(1000);
        try {
            assertEquals(0, run(dana, "rtp"));
            assertEquals("§cUnable to find a safe RTP location. Please try again.", lastMessage(dana));
            // x still 0 shows the player never left spawn.
            assertEquals(0, dana.getBlockX());
        } finally {
            // This restores the stub's default size, because the server is static and later tests
            // run with the same border.
            server.overworld().getWorldBorder().setSize(59_999_968);
        }
        // Succeeding right away shows the failed attempt started no cooldown.
        assertEquals(1, run(dana, "rtp"));
    }
}
