// Stand-in for Minecraft's ItemFrame: a frame hung on a block face, showing one item.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemFrame extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private Direction direction = Direction.SOUTH;

    public ItemFrame(EntityType<? extends ItemFrame> type, Level level) { super(type, level); }

    public ItemFrame(Level level, BlockPos pos, Direction direction) {
        this(EntityType.ITEM_FRAME, level);
        this.direction = direction;
        setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
    }

    /**
     * Ignores update and keeps the whole count, unlike the game's frame, which holds a single
     * item.
     */
    public void setItem(ItemStack stack, boolean update) { this.item = stack.copy(); }

    public ItemStack getItem() { return item; }
}
