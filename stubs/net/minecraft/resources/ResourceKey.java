// Stand-in of Minecraft, not the real one.
package net.minecraft.resources;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;

public record ResourceKey<T>(String registry, String location) {
    public static <T> ResourceKey<T> create(String registry, String location) { return new ResourceKey<>(registry, location); }
    /**
     * Empty codec here; Minecraft's encodes resource locations.
     */
    public static <T> Codec<ResourceKey<T>> codec(ResourceKey<? extends Registry<T>> registry) { return new Codec<>() { }; }
}
