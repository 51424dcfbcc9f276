// Stand-in of Minecraft, not the real one.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
}
