/*
 * Tests tpa and tpaccept on ServerTest's shared server. Each request, once accepted, moves the
 * requester to the acceptor's exact block, even across dimensions or at sea, and is then used up.
 * The refusals check that each bad case returns 0 with its message.
 */
package com.meltalor.lightweightcommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class TeleportRequestTest extends ServerTest {
    @Test
    void tpaThenTpacceptMovesTheRequesterToTheAcceptorOnce() throws Exception {
        ServerPlayer carol = join("Carol");
        ServerPlayer dave = join("Dave");
        dave.connection.teleport(300.5, 90, -200.5, 0, 0);

        assertEquals(1, run(carol, "tpa Dave"));
        // Only the word tpaccept is checked in the target's notice, not the rest of its text.
        assertTrue(lastMessage(dave).contains("tpaccept"));
        assertEquals(1, run(dave, "tpaccept"));
        assertEquals("§aTPA accepted.", lastMessage(dave));
        // The acceptor stood at 300.5 and −200.5, which floor to blocks 300 and −201.
        assertEquals(300, carol.getBlockX());
        assertEquals(-201, carol.getBlockZ());

        // A second tpaccept finds nothing, which shows the accepted request was removed.
        assertEquals(0, run(dave, "tpaccept"));
        assertEquals("§cNo pending TPA requests.", lastMessage(dave));
    }

    @Test
    void tpacceptPlayerBringsTheRequesterFromAnotherDimension() throws Exception {
        ServerPlayer erin = join("Erin");
        ServerPlayer frank = join("Frank");
        // The requester starts in the nether, so accepting must change its dimension as well as
        // its position.
        erin.teleport(new TeleportTransition(server.getLevel(Level.NETHER), new Vec3(50, 90, 50), Vec3.ZERO, 0, 0,
                Set.of(), TeleportTransition.DO_NOTHING));

        assertEquals(1, run(erin, "tpa Frank"));
        // With a name, tpaccept picks the request from that player.
        assertEquals(1, run(frank, "tpaccept Erin"));
        assertEquals(Level.OVERWORLD, erin.level().dimension());
        assertEquals(frank.blockPosition(), erin.blockPosition());
    }

    @Test
    void tpacceptAtSeaBringsTheRequesterToTheAcceptorsHeight() throws Exception {
        ServerPlayer ivy = join("Ivy");
        ServerPlayer jack = join("Jack");
        // findSafeY finds no landing in this sea column, so the requester must be placed at the
        // acceptor's own block and not at a searched height.
        jack.connection.teleport(-62.5, 63, 173.5, 0, 0);

        assertEquals(1, run(ivy, "tpa Jack"));
        assertEquals(1, run(jack, "tpaccept"));
        assertEquals(jack.blockPosition(), ivy.blockPosition());
    }

    @Test
    void refusals() throws Exception {
        ServerPlayer gina = join("Gina");
        ServerPlayer hank = join("Hank");
        assertEquals(0, run(gina, "tpa Gina"));
        assertEquals("§cYou cannot send a TPA to yourself.", lastMessage(gina));

        assertEquals(1, run(hank, "tpa Gina"));
        // A second request to the same target is refused while the first is still pending.
        assertEquals(0, run(hank, "tpa Gina"));
        assertEquals("§cYou already have a pending TPA to that player.", lastMessage(hank));
        // Gina's only pending request comes from Hank, so naming Gina matches nothing.
        assertEquals(0, run(gina, "tpaccept Gina"));
        assertEquals("§cNo pending TPA from that player.", lastMessage(gina));

        // The request stays stored after its sender leaves, so a plain tpaccept still finds it and
        // then reports the sender offline.
        server.getPlayerList().remove(hank);
        assertEquals(0, run(gina, "tpaccept"));
        assertEquals("§cThe requesting player is no longer online.", lastMessage(gina));
    }
}
