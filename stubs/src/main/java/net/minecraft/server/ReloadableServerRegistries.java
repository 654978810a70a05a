// Stand-in for Minecraft's ReloadableServerRegistries: the loot tables of every data/<namespace>/loot_table on the class path.
package net.minecraft.server;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.LootTable;
import standin.DataFiles;

public final class ReloadableServerRegistries {
    public static final class Holder {
        private final Map<Identifier, LootTable> tables = new HashMap<>();

        Holder() { DataFiles.read("loot_table").forEach((id, json) -> tables.put(id, new LootTable(json))); }

        public LootTable getLootTable(ResourceKey<LootTable> key) {
            return tables.getOrDefault(key.location(), LootTable.EMPTY);
        }
    }

    private ReloadableServerRegistries() {
    }
}
