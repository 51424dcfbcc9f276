/*
 * Starts the client through Main with a user name, then checks the printed output for that name
 * and for the title of the screen made by the mod's config screen factory.
 */
package com.meltalor.lightweightcommands;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class ClientTest {
    @Test
    void clientStartLogsTheUserAndOpensTheRegisteredConfigScreen() throws Exception {
        // The runner's streams are kept and put back in finally, so a failing start cannot leave
        // later tests writing into the buffer.
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // System.out is already the buffer at this point, so error output lands in it too;
        // swapping these two lines would send errors to the real output.
        System.setErr(System.out);
        try {
            Main.main(new String[] {"--client", "--username", "Tester"});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("MINECRAFT NAME >> Tester"), printed.toString());
        assertTrue(printed.toString().contains("Opened screen: Configuration of lightweightcommands"), printed.toString());
    }
}
