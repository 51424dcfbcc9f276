// Stand-in of Minecraft, not the real one.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType PORTAL = new ParticleType("minecraft:portal");
    public static final ParticleType END_ROD = new ParticleType("minecraft:end_rod");
    public static final ParticleType REVERSE_PORTAL = new ParticleType("minecraft:reverse_portal");

    /**
     * Minecraft uses registered SimpleParticleType objects instead.
     */
    public record ParticleType(String name) {
    }
}
