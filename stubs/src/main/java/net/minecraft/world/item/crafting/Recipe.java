// Stand-in for Minecraft's Recipe: a loaded recipe, kept as the JSON it was read from.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

public interface Recipe<T> {
    JsonObject json();
}
