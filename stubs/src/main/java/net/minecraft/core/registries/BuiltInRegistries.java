// Stand-in for Minecraft's BuiltInRegistries: the registries that hold game content.
package net.minecraft.core.registries;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    /**
     * An unlisted minecraft id registers a plain Item on lookup here; Minecraft's item registry
     * gives its default, air.
     */
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM,
            id -> new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id))));
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK, null);
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.ENTITY_TYPE, null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB, null);

    static {
        EntityType.bootstrap();
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        for (Registry<?> registry : List.of(ITEM, BLOCK, ENTITY_TYPE, CREATIVE_MODE_TAB)) {
            if (registry.key().equals(key)) return (Registry<T>) registry;
        }
        throw new IllegalArgumentException("No registry " + key.location());
    }

    private BuiltInRegistries() {
    }
}
