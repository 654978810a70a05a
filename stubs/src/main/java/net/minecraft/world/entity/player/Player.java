// Stand-in for Minecraft's Player: an inventory, item cooldowns and an open menu; a dead player stays until respawn.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import standin.Events;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public ChestMenu containerMenu;

    protected Player(Level level, UUID uuid) {
        super(EntityType.PLAYER, level);
        setUUID(uuid);
    }

    public Inventory getInventory() { return inventory; }

    public ItemCooldowns getCooldowns() { return cooldowns; }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.offhand.get(0);
    }

    public boolean addItem(ItemStack stack) { return inventory.add(stack); }

    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(EntityType.ITEM, level());
        item.setItem(stack.copy());
        stack.setCount(0);
        item.setPos(getX(), getY() + 1.3, getZ());
        level().addFreshEntity(item);
        return item;
    }

    /**
     * The body is empty, so no message reaches anyone; the game delivers it to the player.
     */
    public void sendSystemMessage(Component message) {
    }

    public void openItemGui(ItemStack stack, InteractionHand hand) {
    }

    @Override
    public float getEyeHeight() { return 1.62F; }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }

    @Override
    public void die(DamageSource source) {
        Events.post(new LivingDeathEvent(this, source));
        // Drops every slot whatever the keepInventory game rule says; in the game that rule keeps
        // the items.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            drop(inventory.getItem(i), true);
            inventory.setItem(i, ItemStack.EMPTY);
        }
    }
}
