// Stand-in for Minecraft (not the real game): the volume slider a sound belongs to.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
