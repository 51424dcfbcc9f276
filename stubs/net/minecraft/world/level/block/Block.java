// Stand-in of Minecraft, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    /**
     * Replaces the game's VoxelShape with three fixed kinds.
     */
    public enum Shape {
        EMPTY, PARTIAL, FULL;

        public boolean isEmpty() { return this == EMPTY; }
    }

    public final String name;
    public final Shape shape;
    public final boolean fluid;
    private final BlockState defaultState = new BlockState(this);

    public Block(String name, Shape shape, boolean fluid) {
        this.name = name;
        this.shape = shape;
        this.fluid = fluid;
    }

    public BlockState defaultBlockState() { return defaultState; }
    public static boolean isShapeFullBlock(Shape shape) { return shape == Shape.FULL; }
}
