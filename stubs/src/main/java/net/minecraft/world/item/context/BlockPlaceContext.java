// Stand-in for Minecraft's BlockPlaceContext: who places a block where, with what.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hit;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    public Level getLevel() { return player.level(); }

    /**
     * Gives the hit block itself; the game uses the neighbour on the hit face unless that block is
     * replaceable.
     */
    public BlockPos getClickedPos() { return hit.getBlockPos(); }

    public ItemStack getItemInHand() { return player.getItemInHand(hand); }

    public Direction getHorizontalDirection() { return Direction.fromYRot(player.getYRot()); }
}
