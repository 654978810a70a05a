// Stand-in for Minecraft's ItemStack: an item, a count, damage and data components.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private int damage;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }

    public Item getItem() { return item; }

    public boolean is(Item other) { return !isEmpty() && item == other; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void shrink(int amount) { count -= amount; }

    public void grow(int amount) { count += amount; }

    public int getMaxStackSize() { return item.getMaxStackSize(); }

    public int getMaxDamage() { return item.getMaxDamage(); }

    public int getDamageValue() { return damage; }

    /**
     * Skips the game's Unbreaking, creative-mode and break handling: the amount is added directly,
     * and reaching the maximum shrinks the stack by one.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
        if (getMaxDamage() <= 0) return;
        damage += amount;
        if (damage >= getMaxDamage()) shrink(1);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }

    public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }

    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

    public void remove(DataComponentType<?> type) { components.remove(type); }

    public boolean isSameItemSameComponents(ItemStack other) {
        return item == other.item && damage == other.damage && components.equals(other.components);
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    public Component getHoverName() { return item.getName(this); }

    public boolean hasFoil() { return item.isFoil(this); }

    @Override
    public String toString() { return isEmpty() ? "empty" : count + " " + item; }
}
