// Stand-in of Minecraft, not the real one.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;

/**
 * Holds only the three dimension keys.
 */
public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create("minecraft:dimension", "minecraft:overworld");
    public static final ResourceKey<Level> NETHER = ResourceKey.create("minecraft:dimension", "minecraft:the_nether");
    public static final ResourceKey<Level> END = ResourceKey.create("minecraft:dimension", "minecraft:the_end");
}
