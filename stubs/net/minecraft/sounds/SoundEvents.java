// Stand-in of Minecraft, not the real one.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent("minecraft:entity.enderman.teleport");
    public static final SoundEvent CHORUS_FRUIT_TELEPORT = new SoundEvent("minecraft:item.chorus_fruit.teleport");

    public record SoundEvent(String name) {
    }
}
