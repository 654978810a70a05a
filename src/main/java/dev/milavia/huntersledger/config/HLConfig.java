/*
 * Builds one Forge config spec with two sections: elite spawning chances plus search radius, and
 * reputation amounts per contract size. Everything is defined in the static block. SPEC is
 * declared after it, and static initializers run in text order, so build() sees every value.
 * Moving SPEC above the block would build an empty spec.
 */
package dev.milavia.huntersledger.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class HLConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.DoubleValue NATURAL_ELITE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue CONTRACT_CONVERSION_CHANCE;
    public static final ForgeConfigSpec.IntValue CONTRACT_SEARCH_RADIUS;
    public static final ForgeConfigSpec.IntValue SMALL_REPUTATION;
    public static final ForgeConfigSpec.IntValue MEDIUM_REPUTATION;
    public static final ForgeConfigSpec.IntValue LARGE_REPUTATION;

    static {
        // Each push opens a named section and must be matched by pop before build.
        BUILDER.push("eliteSpawning");
        NATURAL_ELITE_CHANCE = BUILDER
                .comment("Chance that a newly spawned hostile mob becomes an elite without a contract.")
                .defineInRange("naturalEliteChance", 0.04, 0.0, 1.0);
        CONTRACT_CONVERSION_CHANCE = BUILDER
                .comment("Chance that a matching hostile mob near a contract holder becomes their requested elite.")
                .defineInRange("contractConversionChance", 0.35, 0.0, 1.0);
        // Clamped to 16 to 512 blocks, defaulting to 128.
        CONTRACT_SEARCH_RADIUS = BUILDER
                .comment("Maximum block distance used when looking for nearby contract holders.")
                .defineInRange("contractSearchRadius", 128, 16, 512);
        BUILDER.pop();

        BUILDER.push("rewards");
        // Reputation amounts accept 0 to 100000 and, unlike the spawning values, carry no comment
        // text.
        SMALL_REPUTATION = BUILDER.defineInRange("smallContractReputation", 50, 0, 100000);
        MEDIUM_REPUTATION = BUILDER.defineInRange("mediumContractReputation", 125, 0, 100000);
        LARGE_REPUTATION = BUILDER.defineInRange("largeContractReputation", 300, 0, 100000);
        BUILDER.pop();
    }

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private HLConfig() {
    }
}
