package dev.milavia.huntersledger.compat;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Small bridge for data-component item metadata: reads and writes the
 * CustomData component of a stack as NBT. Reads return copies, so changes
 * only take effect once written back.
 */
public final class StackData {
    public static boolean hasTag(ItemStack stack) {
        // A stack without the component counts the same as one with empty custom data.
        return !stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).isEmpty();
    }

    public static CompoundTag root(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    public static boolean contains(ItemStack stack, String key) {
        return root(stack).contains(key);
    }

    /**
     * The returned tag is detached. A newly created one is not stored, so call set to keep any
     * changes.
     */
    public static CompoundTag getOrCreate(ItemStack stack, String key) {
        CompoundTag root = root(stack);
        return root.getCompound(key).orElseGet(CompoundTag::new);
    }

    /**
     * Read-modify-write of the whole root: other keys are kept, and an existing value under key is
     * replaced.
     */
    public static void set(ItemStack stack, String key, CompoundTag value) {
        CompoundTag root = root(stack);
        root.put(key, value);
        CustomData.set(DataComponents.CUSTOM_DATA, stack, root);
    }

    /**
     * Replaces all custom data on the stack, dropping any keys not in root.
     */
    public static void setRoot(ItemStack stack, CompoundTag root) {
        CustomData.set(DataComponents.CUSTOM_DATA, stack, root);
    }

    private StackData() {
    }
}
