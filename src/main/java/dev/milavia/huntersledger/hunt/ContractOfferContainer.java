/*
 * A 27-slot container for a hunter board that offers three freshly issued contracts in slots 10,
 * 13 and 16. Taking a contract through either removal method marks a selection and clears the
 * other offer slots, so only one contract can be taken per opening. stillValid keeps the container
 * open only while the board block remains and the player stays within 8 blocks of its centre.
 */
package dev.milavia.huntersledger.hunt;

import dev.milavia.huntersledger.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class ContractOfferContainer extends SimpleContainer {
    private final Level level;
    private final BlockPos boardPos;
    private boolean selected;

    public ContractOfferContainer(ServerPlayer player, BlockPos boardPos) {
        super(27);
        this.level = player.level();
        this.boardPos = boardPos.immutable();
        // Each offer is rolled on its own, so two offers may share a target or trait.
        setItem(10, ContractData.issue(player));
        setItem(13, ContractData.issue(player));
        setItem(16, ContractData.issue(player));
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = super.removeItem(slot, amount);
        acceptSelection(removed);
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack removed = super.removeItemNoUpdate(slot);
        acceptSelection(removed);
        return removed;
    }

    // Taking one contract withdraws the remaining offers.
    private void acceptSelection(ItemStack removed) {
        // Removing something that is not a contract leaves the offers in place, and the flag
        // limits the clearing to the first contract taken.
        if (selected || !ContractData.isContract(removed)) return;
        selected = true;
        for (int i = 0; i < getContainerSize(); i++) {
            // Only the offer slots are cleared, so items the player put in stay. This calls the
            // super method, so the removal does not re-enter this override.
            if ((i == 10 || i == 13 || i == 16) && !getItem(i).isEmpty()) super.removeItemNoUpdate(i);
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return level.getBlockState(boardPos).is(ModBlocks.HUNTER_BOARD.get())
                && player.distanceToSqr(boardPos.getX() + 0.5, boardPos.getY() + 0.5, boardPos.getZ() + 0.5) <= 64;
    }
}
