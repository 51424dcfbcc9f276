// Stand-in of Minecraft, not the real one.
package net.minecraft.core;

public interface Registry<T> {
}
