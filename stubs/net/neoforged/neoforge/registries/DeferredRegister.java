// Stand-in of NeoForge, not the real one.
package net.neoforged.neoforge.registries;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final String namespace;
    private final Map<String, Supplier<? extends T>> factories = new LinkedHashMap<>();
    private final Map<String, T> entries = new HashMap<>();

    private DeferredRegister(String namespace) {
        this.namespace = namespace;
    }

    /**
     * The registry key is dropped, and entries live only in this object's own map.
     */
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) { return new DeferredRegister<>(namespace); }

    @SuppressWarnings("unchecked")
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
        // A repeated name silently replaces the earlier factory, where NeoForge rejects duplicate
        // registrations.
        factories.put(name, factory);
        return () -> {
            T entry = entries.get(name);
            if (entry == null) {
                throw new IllegalStateException("Registry entry not present: " + namespace + ":" + name);
            }
            return (I) entry;
        };
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> factories.forEach((name, factory) -> entries.put(name, factory.get())));
    }
}
