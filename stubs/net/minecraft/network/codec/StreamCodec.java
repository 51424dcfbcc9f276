// Stand-in of Minecraft, not the real one.
package net.minecraft.network.codec;

public interface StreamCodec<V> {
}
