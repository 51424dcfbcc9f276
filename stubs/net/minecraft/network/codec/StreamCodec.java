// Stand-in for Minecraft (not the real game): the stand-in has no network, so a stream codec carries nothing.
package net.minecraft.network.codec;

public interface StreamCodec<V> {
}
