// Stand-in for Minecraft's LootParams: the level a loot roll happens in.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKeySet;

public record LootParams(ServerLevel getLevel, ContextKeySet params) {
    public static final class Builder {
        private final ServerLevel level;

        public Builder(ServerLevel level) { this.level = level; }

        public LootParams create(ContextKeySet params) { return new LootParams(level, params); }
    }
}
