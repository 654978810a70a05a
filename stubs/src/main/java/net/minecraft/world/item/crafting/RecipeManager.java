// Stand-in for Minecraft's RecipeManager: every data/<namespace>/recipe/*.json on the class path.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import java.util.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import standin.DataFiles;

public final class RecipeManager {
    private final Map<ResourceKey<Recipe<?>>, Recipe<?>> recipes = new HashMap<>();

    public RecipeManager() {
        DataFiles.read("recipe").forEach((Identifier id, JsonObject json) ->
                recipes.put(ResourceKey.create(Registries.RECIPE, id), (Recipe<Object>) () -> json));
    }

    /**
     * Returns the bare recipe; Minecraft returns a RecipeHolder.
     */
    public Optional<Recipe<?>> byKey(ResourceKey<Recipe<?>> key) { return Optional.ofNullable(recipes.get(key)); }
}
