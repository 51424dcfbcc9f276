// Stand-in of Minecraft, not the real one.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int x, int y, int z) {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    /**
     * These codecs and the stream codec below are empty; Minecraft's encode the three coordinates.
     */
    public static final Codec<BlockPos> CODEC = new Codec<>() { };
    public static final StreamCodec<BlockPos> STREAM_CODEC = new StreamCodec<>() { };

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockPos above() { return above(1); }
    public BlockPos above(int blocks) { return offset(0, blocks, 0); }
    public BlockPos below() { return offset(0, -1, 0); }
    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
