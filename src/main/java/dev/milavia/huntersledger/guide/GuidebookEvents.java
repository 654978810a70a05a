/*
 * Gives a player one guidebook on first login, but only when this mod is the chosen guide
 * provider. A flag in the PlayerPersisted compound records the handout. The flag is also set when
 * the player already holds a guide from any provider, so no later login hands one out. If the
 * inventory has no room, the book is dropped near the player instead.
 */
package dev.milavia.huntersledger.guide;

import dev.milavia.huntersledger.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "huntersledger", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GuidebookEvents {
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Client-side players and non-provider installs stop here, so only one installed mod hands
        // out the guide.
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !AstorGuidebookItem.isPrimaryProvider("huntersledger")) {
            return;
        }
        CompoundTag root = player.getPersistentData();
        CompoundTag persisted = root.getCompoundOrEmpty("PlayerPersisted");
        if (persisted.getBooleanOr(AstorGuidebookItem.RECEIVED_TAG, false)) {
            return;
        }

        boolean alreadyOwned = player.getInventory().items.stream()
                .anyMatch(AstorGuidebookItem::isGuide)
                || player.getInventory().offhand.stream()
                        .anyMatch(AstorGuidebookItem::isGuide);
        if (!alreadyOwned) {
            ItemStack guide = new ItemStack(ModItems.ASTOR_GUIDEBOOK.get());
            if (!player.addItem(guide)) {
                player.drop(guide, false);
            }
        }
        persisted.putBoolean(AstorGuidebookItem.RECEIVED_TAG, true);
        // Writes the compound back, because getCompoundOrEmpty may return a fresh tag that is not
        // yet attached to root.
        root.put("PlayerPersisted", persisted);
    }

    private GuidebookEvents() {
    }
}
