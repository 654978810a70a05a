/*
 * The six elite traits, each with a name colour. apply stores the trait id and the processed flag
 * in the mob's persistent data, stops the mob from despawning, gives it a visible name built from
 * trait and type, and adds the trait's attribute modifier. get reads the stored id back and byId
 * maps ids to constants, with null meaning not elite. Combat effects for these traits are handled
 * in HuntEvents.
 */
package dev.milavia.huntersledger.hunt;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public enum EliteTrait {
    BLAZING(ChatFormatting.GOLD),
    BULWARK(ChatFormatting.GRAY),
    VAMPIRIC(ChatFormatting.DARK_RED),
    SWIFT(ChatFormatting.YELLOW),
    STORMBOUND(ChatFormatting.AQUA),
    VENOMOUS(ChatFormatting.GREEN);

    public static final String TRAIT_TAG = "huntersledger:elite_trait";
    public static final String PROCESSED_TAG = "huntersledger:elite_processed";

    /**
     * Fixed modifier ids let addModifier see that a modifier is already present, so applying a
     * trait twice does not stack it.
     */
    private static final Identifier SWIFT_SPEED_ID = Identifier.fromNamespaceAndPath("huntersledger", "swift_speed");
    private static final Identifier BULWARK_HEALTH_ID = Identifier.fromNamespaceAndPath("huntersledger", "bulwark_health");
    private static final Identifier BLAZING_DAMAGE_ID = Identifier.fromNamespaceAndPath("huntersledger", "blazing_damage");

    private final ChatFormatting color;

    EliteTrait(ChatFormatting color) {
        this.color = color;
    }

    public String id() {
        // The id is the lowercase constant name, for example STORMBOUND gives "stormbound". It is
        // stored in mob data and in contracts, so renaming a constant breaks stored values.
        return name().toLowerCase(Locale.ROOT);
    }

    public Component displayName() {
        return Component.translatable("elite_trait.huntersledger." + id()).withStyle(color);
    }

    public void apply(Mob mob) {
        CompoundTag data = mob.getPersistentData();
        data.putString(TRAIT_TAG, id());
        data.putBoolean(PROCESSED_TAG, true);
        mob.setPersistenceRequired();
        mob.setCustomName(Component.translatable("entity.huntersledger.elite_name",
                displayName(), mob.getType().getDescription()));
        mob.setCustomNameVisible(true);
        switch (this) {
            // ADD_MULTIPLIED_TOTAL scales the final value by 1 plus the amount, so speed becomes
            // 1.3 times.
            case SWIFT -> addModifier(mob, Attributes.MOVEMENT_SPEED,
                    new AttributeModifier(SWIFT_SPEED_ID, 0.30D, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            case BULWARK -> {
                addModifier(mob, Attributes.MAX_HEALTH,
                        new AttributeModifier(BULWARK_HEALTH_ID, 0.50D, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
                // Raising max health does not raise current health, so it is topped up here; a
                // 20-health mob goes to 30.
                mob.setHealth(mob.getMaxHealth());
            }
            // Attack damage becomes 1.15 times its total.
            case BLAZING -> addModifier(mob, Attributes.ATTACK_DAMAGE,
                    new AttributeModifier(BLAZING_DAMAGE_ID, 0.15D, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
            case VAMPIRIC, STORMBOUND, VENOMOUS -> {
            }
        }
    }

    private static void addModifier(Mob mob, Holder<Attribute> attribute, AttributeModifier modifier) {
        AttributeInstance instance = mob.getAttribute(attribute);
        // Mobs without the attribute are skipped, as are mobs that already carry a modifier with
        // this id.
        if (instance != null && instance.getModifier(modifier.id()) == null) instance.addPermanentModifier(modifier);
    }

    public static EliteTrait get(LivingEntity entity) {
        // A missing tag reads as an empty string, which matches no trait and yields null.
        return byId(entity.getPersistentData().getStringOr(TRAIT_TAG, ""));
    }

    public static EliteTrait byId(String id) {
        return Arrays.stream(values()).filter(trait -> trait.id().equals(id)).findFirst().orElse(null);
    }
}
