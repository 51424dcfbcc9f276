// Stand-in of Minecraft, not the real one.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class CompoundTag {
    /**
     * Holds only longs, unlike real tags.
     */
    private final Map<String, Long> longs = new HashMap<>();

    public Optional<Long> getLong(String key) { return Optional.ofNullable(longs.get(key)); }

    public void putLong(String key, long value) {
        longs.put(key, value);
    }
}
