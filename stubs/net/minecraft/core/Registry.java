// Stand-in for Minecraft (not the real game): only the type of a registry's key.
package net.minecraft.core;

public interface Registry<T> {
}
