// Stand-in of Minecraft, not the real one.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    /**
     * Ignores level and position and gives the block's fixed shape kind.
     */
    public Block.Shape getCollisionShape(Level level, BlockPos pos) { return block.shape; }
    public FluidState getFluidState() { return new FluidState(!block.fluid); }
    public boolean is(Block other) { return block == other; }

    public record FluidState(boolean isEmpty) {
    }
}
