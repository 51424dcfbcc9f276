/*
 * Drives sethome and home through the dispatcher of ServerTest's shared server. One test sets a
 * home in the overworld, moves the player into the nether, and expects home to restore both the
 * dimension and the exact block. The other test checks that each refusal returns -1 with its
 * message.
 */
package com.meltalor.lightweightcommands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.meltalor.lightweightcommands.attachmenttype.AttachmentTypesInit;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class HomeTest extends ServerTest {
    @Test
    void homeBringsThePlayerBackFromAnotherDimension() throws Exception {
        ServerPlayer alice = join("Alice");
        assertEquals(1, run(alice, "sethome"));
        BlockPos home = alice.blockPosition();
        alice.teleport(new TeleportTransition(server.getLevel(Level.NETHER), new Vec3(100, 90, 100), Vec3.ZERO, 0, 0,
                Set.of(), TeleportTransition.DO_NOTHING));

        assertEquals(1, run(alice, "home"));
        assertEquals(Level.OVERWORLD, alice.level().dimension());
        assertEquals(home, alice.blockPosition());
    }

    @Test
    void refusals() throws Exception {
        // The console has no player, so both commands must refuse rather than act.
        assertEquals(-1, run(null, "sethome"));
        assertEquals(-1, run(null, "home"));

        ServerPlayer carl = join("Carl");
        assertEquals(-1, run(carl, "home"));
        assertEquals("No home position has been set!", lastMessage(carl));

        run(carl, "sethome");
        // The server has no level for this key, so getLevel returns null for it, as for a
        // dimension that has gone.
        carl.setData(AttachmentTypesInit.HOME_DIM, ResourceKey.create("minecraft:dimension", "test:removed"));
        // The player is moved away first so the last assertion can show that a refused home leaves
        // the player in place; 10.5 floors to block 10.
        carl.connection.teleport(10.5, 80, 10.5, 0, 0);
        assertEquals(-1, run(carl, "home"));
        assertEquals("Home dimension is no longer available!", lastMessage(carl));
        assertEquals(new BlockPos(10, 80, 10), carl.blockPosition());
    }
}
