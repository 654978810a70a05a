// Stand-in for Minecraft's ParticleTypes: the vanilla particles the mod sends.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    public static final ParticleOptions FLAME = of("flame");
    public static final ParticleOptions SCRAPE = of("scrape");
    public static final ParticleOptions DAMAGE_INDICATOR = of("damage_indicator");
    public static final ParticleOptions CLOUD = of("cloud");
    public static final ParticleOptions ELECTRIC_SPARK = of("electric_spark");
    public static final ParticleOptions HAPPY_VILLAGER = of("happy_villager");
    public static final ParticleOptions ENCHANT = of("enchant");

    /**
     * Each option is only a minecraft-namespace id, not a registered particle type.
     */
    private static ParticleOptions of(String path) {
        return new ParticleOptions(Identifier.withDefaultNamespace(path));
    }

    private ParticleTypes() {
    }
}
