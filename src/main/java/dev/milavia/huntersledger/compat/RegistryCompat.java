/*
 * Each helper returns a new properties builder whose id is the modId:path key in the item or block
 * registry.
 */
package dev.milavia.huntersledger.compat;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Builds item and block properties with their registry keys already set,
 * keeping registry-key construction in one place.
 */
public final class RegistryCompat {
    public static Item.Properties itemProperties(String modId, String path) {
        return new Item.Properties().setId(
                ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(modId, path)));
    }

    /**
     * Uses the same key as itemProperties, but the item takes its name from the block's
     * translation key.
     */
    public static Item.Properties blockItemProperties(String modId, String path) {
        return itemProperties(modId, path).useBlockDescriptionPrefix();
    }

    public static BlockBehaviour.Properties blockProperties(String modId, String path) {
        return BlockBehaviour.Properties.of()
                .setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(modId, path)));
    }

    /**
     * Static helpers only; no instances.
     */
    private RegistryCompat() {
    }
}
