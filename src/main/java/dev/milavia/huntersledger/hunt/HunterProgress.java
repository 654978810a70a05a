/*
 * Stores each player's reputation and completed-contract count in a compound under DATA_KEY in
 * persistent data. It maps reputation to ranks 0 to 5 by fixed thresholds and gives each rank a
 * translation key.
 */
package dev.milavia.huntersledger.hunt;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class HunterProgress {
    public static final String DATA_KEY = "huntersledger:player_data";
    private static final String REPUTATION = "Reputation";
    private static final String CONTRACTS_COMPLETED = "ContractsCompleted";

    private HunterProgress() {
    }

    public static CompoundTag data(Player player) {
        CompoundTag persisted = player.getPersistentData();
        CompoundTag data = persisted.getCompoundOrEmpty(DATA_KEY);
        // Putting the compound back makes sure a newly created empty one is attached, so writes to
        // the returned tag are kept in the player's data.
        persisted.put(DATA_KEY, data);
        return data;
    }

    public static int reputation(Player player) {
        return data(player).getIntOr(REPUTATION, 0);
    }

    public static void addReputation(ServerPlayer player, int amount) {
        CompoundTag data = data(player);
        // Reputation is floored at 0 for negative amounts, and every call counts one completed
        // contract whatever the amount.
        data.putInt(REPUTATION, Math.max(0, data.getIntOr(REPUTATION, 0) + amount));
        data.putInt(CONTRACTS_COMPLETED, data.getIntOr(CONTRACTS_COMPLETED, 0) + 1);
    }

    public static int rank(Player player) {
        return rankFor(reputation(player));
    }

    public static int rankFor(int reputation) {
        // Checked from the highest rank down, so 1200 gives rank 3 and 1199 gives rank 2.
        if (reputation >= 5000) return 5;
        if (reputation >= 2500) return 4;
        if (reputation >= 1200) return 3;
        if (reputation >= 500) return 2;
        if (reputation >= 150) return 1;
        return 0;
    }

    public static Component rankName(int rank) {
        return Component.translatable("rank.huntersledger." + switch (rank) {
            case 1 -> "tracker";
            case 2 -> "stalker";
            case 3 -> "slayer";
            case 4 -> "warden";
            case 5 -> "oathkeeper";
            // Any rank outside 1 to 5, including 0, is named initiate.
            default -> "initiate";
        });
    }
}
