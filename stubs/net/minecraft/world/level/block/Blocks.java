// Stand-in of Minecraft, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.Block.Shape;

/**
 * Only these blocks exist, each just a name, a shape kind and a fluid flag, with no other
 * properties or state variants.
 */
public class Blocks {
    public static final Block AIR = new Block("air", Shape.EMPTY, false);
    public static final Block STONE = new Block("stone", Shape.FULL, false);
    public static final Block BEDROCK = new Block("bedrock", Shape.FULL, false);
    public static final Block NETHERRACK = new Block("netherrack", Shape.FULL, false);
    public static final Block END_STONE = new Block("end_stone", Shape.FULL, false);
    public static final Block MAGMA_BLOCK = new Block("magma_block", Shape.FULL, false);
    public static final Block WATER = new Block("water", Shape.EMPTY, true);
    public static final Block LAVA = new Block("lava", Shape.EMPTY, true);
    public static final Block FIRE = new Block("fire", Shape.EMPTY, false);
    public static final Block SOUL_FIRE = new Block("soul_fire", Shape.EMPTY, false);
    public static final Block CACTUS = new Block("cactus", Shape.PARTIAL, false);
    public static final Block CAMPFIRE = new Block("campfire", Shape.PARTIAL, false);
    public static final Block SOUL_CAMPFIRE = new Block("soul_campfire", Shape.PARTIAL, false);
}
