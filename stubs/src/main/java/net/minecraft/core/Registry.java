// Stand-in for Minecraft's registries: ids mapped to values both ways, in registration order.
package net.minecraft.core;

import java.util.*;
import java.util.function.Function;
import net.minecraft.resources.*;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new LinkedHashMap<>();
    private final Function<Identifier, T> vanillaFactory;

    public Registry(ResourceKey<? extends Registry<T>> key, Function<Identifier, T> vanillaFactory) {
        this.key = key;
        this.vanillaFactory = vanillaFactory;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public <V extends T> V register(Identifier id, V value) {
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public T getValue(Identifier id) {
        T value = byId.get(id);
        // Vanilla content this host does not list is made on first lookup, where the registry can.
        if (value == null && vanillaFactory != null && id.getNamespace().equals("minecraft")) {
            value = register(id, vanillaFactory.apply(id));
        }
        return value;
    }

    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(getValue(id)); }

    public Identifier getKey(T value) { return byValue.get(value); }

    public Iterable<T> values() { return byId.values(); }
}
