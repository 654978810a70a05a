// Stand-in for Minecraft's LootTable: pools of weighted item entries with set_count, read from the table's JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public final class LootTable {
    public static final LootTable EMPTY = new LootTable(new JsonObject());
    private final JsonObject json;

    public LootTable(JsonObject json) { this.json = json; }

    /**
     * Reads only pools, rolls, entry weights and set_count; it ignores conditions, bonus rolls,
     * entry types and other functions, which the game applies.
     */
    public List<ItemStack> getRandomItems(LootParams params) {
        RandomSource random = params.getLevel().getRandom();
        List<ItemStack> drops = new ArrayList<>();
        if (!json.has("pools")) return drops;
        for (JsonElement poolElement : json.getAsJsonArray("pools")) {
            JsonObject pool = poolElement.getAsJsonObject();
            List<JsonObject> entries = new ArrayList<>();
            int totalWeight = 0;
            for (JsonElement entry : pool.getAsJsonArray("entries")) {
                entries.add(entry.getAsJsonObject());
                totalWeight += weight(entry.getAsJsonObject());
            }
            for (int roll = number(pool.get("rolls"), random); roll > 0; roll--) {
                int pick = random.nextInt(totalWeight);
                for (JsonObject entry : entries) {
                    pick -= weight(entry);
                    if (pick < 0) {
                        drops.add(stack(entry, random));
                        break;
                    }
                }
            }
        }
        return drops;
    }

    private static int weight(JsonObject entry) { return entry.has("weight") ? entry.get("weight").getAsInt() : 1; }

    private static ItemStack stack(JsonObject entry, RandomSource random) {
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString())));
        if (entry.has("functions")) {
            for (JsonElement function : entry.getAsJsonArray("functions")) {
                JsonObject object = function.getAsJsonObject();
                // Always replaces the count; the game's set_count adds to it when its add field is
                // true, and this stub does not read that field.
                if (object.get("function").getAsString().endsWith("set_count")) stack.setCount(number(object.get("count"), random));
            }
        }
        return stack;
    }

    private static int number(JsonElement value, RandomSource random) {
        if (value.isJsonPrimitive()) return value.getAsInt();
        JsonObject range = value.getAsJsonObject();
        return random.nextIntBetweenInclusive(range.get("min").getAsInt(), range.get("max").getAsInt());
    }
}
