/*
 * Creates and reads bounty-contract item stacks whose state is a compound under the HunterContract
 * key, accessed through StackData. issue rolls a tier from reputation, a target from the listed
 * monster types, and a trait. matches decides whether a killed elite counts, and advance moves
 * progress toward completion. The finder methods scan the player's inventory for uncompleted
 * contracts, and the getters fall back to defaults when a key is absent.
 */
package dev.milavia.huntersledger.hunt;

import dev.milavia.huntersledger.compat.StackData;
import dev.milavia.huntersledger.registry.ModItems;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;

public final class ContractData {
    private static final String ROOT = "HunterContract";
    private static final String TARGET = "Target";
    private static final String TRAIT = "Trait";
    private static final String REQUIRED = "Required";
    private static final String PROGRESS = "Progress";
    private static final String TIER = "Tier";
    private static final String COMPLETE = "Complete";
    private static final String CONTRACT_ID = "ContractId";

    /**
     * Resolved from the built-in registry by vanilla path when the class is first loaded.
     */
    private static final EntityType<?>[] TARGETS = {
            vanilla("zombie"), vanilla("skeleton"), vanilla("spider"),
            vanilla("creeper"), vanilla("witch"), vanilla("pillager"),
            vanilla("drowned"), vanilla("hoglin"), vanilla("wither_skeleton")
    };

    private ContractData() {
    }

    private static EntityType<?> vanilla(String path) {
        return BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace(path));
    }

    public static ItemStack issue(ServerPlayer player) {
        return issue(player.getRandom(), HunterProgress.reputation(player));
    }

    public static ItemStack issue(RandomSource random, int reputation) {
        // Reputation of 1200 or more gives tier 2 and 150 or more gives tier 1. For example, 500
        // gives tier 1 and so requires 2 kills. These thresholds match ranks 1 and 3 in
        // HunterProgress.rankFor.
        int tier = reputation >= 1200 ? 2 : reputation >= 150 ? 1 : 0;
        EntityType<?> target = TARGETS[random.nextInt(TARGETS.length)];
        EliteTrait trait = EliteTrait.values()[random.nextInt(EliteTrait.values().length)];
        // Required kills run from 1 to 3, one more than the tier.
        int required = 1 + tier;
        ItemStack stack = new ItemStack(ModItems.BOUNTY_CONTRACT.get());
        CompoundTag data = StackData.getOrCreate(stack, ROOT);
        Identifier targetId = BuiltInRegistries.ENTITY_TYPE.getKey(target);
        data.putString(TARGET, targetId.toString());
        data.putString(TRAIT, trait.id());
        data.putInt(REQUIRED, required);
        data.putInt(PROGRESS, 0);
        data.putInt(TIER, tier);
        data.putBoolean(COMPLETE, false);
        // A fresh random UUID gives each issued contract a distinct id.
        data.putString(CONTRACT_ID, UUID.randomUUID().toString());
        StackData.set(stack, ROOT, data);
        return stack;
    }

    public static boolean isContract(ItemStack stack) {
        return stack.is(ModItems.BOUNTY_CONTRACT.get()) && StackData.hasTag(stack)
                && StackData.root(stack).contains(ROOT);
    }

    public static boolean isComplete(ItemStack stack) {
        return isContract(stack) && data(stack).getBooleanOr(COMPLETE, false);
    }

    /**
     * A stack counts only if it is an uncompleted contract, the entity is a monster, its registry
     * id equals the target, and its elite trait id equals the contract's; a non-elite never
     * matches.
     */
    public static boolean matches(ItemStack stack, LivingEntity entity) {
        if (!isContract(stack) || isComplete(stack)
                || entity.getType().getCategory() != MobCategory.MONSTER) return false;
        Identifier entityId = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        EliteTrait trait = EliteTrait.get(entity);
        return entityId.toString().equals(targetId(stack))
                && trait != null && trait.id().equals(traitId(stack));
    }

    public static boolean advance(ItemStack stack) {
        CompoundTag data = data(stack);
        // Progress is capped at the required count, so extra calls leave it unchanged. For
        // example, with required 2 a second kill gives progress 2 and complete, and a third still
        // reads 2.
        int required = data.getIntOr(REQUIRED, 1);
        int progress = Math.min(required, data.getIntOr(PROGRESS, 0) + 1);
        data.putInt(PROGRESS, progress);
        boolean complete = progress >= required;
        data.putBoolean(COMPLETE, complete);
        StackData.set(stack, ROOT, data);
        return complete;
    }

    /**
     * Matches on entity type only, not trait, and returns the first such stack in slot order, or
     * EMPTY rather than null.
     */
    public static ItemStack findActiveContractFor(ServerPlayer player, EntityType<?> type) {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (isContract(stack) && !isComplete(stack) && id.toString().equals(targetId(stack))) return stack;
        }
        return ItemStack.EMPTY;
    }

    /**
     * Unlike findActiveContractFor, this and findFirstActiveContract ignore the target type.
     */
    public static boolean hasActiveContract(ServerPlayer player) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (isContract(stack) && !isComplete(stack)) return true;
        }
        return false;
    }

    public static ItemStack findFirstActiveContract(ServerPlayer player) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (isContract(stack) && !isComplete(stack)) return stack;
        }
        return ItemStack.EMPTY;
    }

    public static String targetId(ItemStack stack) {
        // A missing target reads as zombie.
        return data(stack).getStringOr(TARGET, "minecraft:zombie");
    }

    public static String traitId(ItemStack stack) {
        // A missing trait reads as an empty id, which EliteTrait.byId maps to null.
        return data(stack).getStringOr(TRAIT, "");
    }

    public static int progress(ItemStack stack) {
        return data(stack).getIntOr(PROGRESS, 0);
    }

    public static int required(ItemStack stack) {
        return data(stack).getIntOr(REQUIRED, 1);
    }

    public static int tier(ItemStack stack) {
        return data(stack).getIntOr(TIER, 0);
    }

    public static EntityType<?> targetType(ItemStack stack) {
        return BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(targetId(stack)));
    }

    private static CompoundTag data(ItemStack stack) {
        return StackData.getOrCreate(stack, ROOT);
    }
}
