package dev.milavia.huntersledger.guide;

import dev.milavia.huntersledger.registry.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Hands out one guide per player, on login. Only runs when huntersledger is the primary provider,
 * so with several providers installed just one gives the book.
 */
@Mod.EventBusSubscriber(modid = "huntersledger", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GuidebookEvents {
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !AstorGuidebookItem.isPrimaryProvider("huntersledger")) {
            return;
        }
        CompoundTag root = player.getPersistentData();
        CompoundTag persisted = root.m_128469_("PlayerPersisted");
        if (persisted.m_128471_(AstorGuidebookItem.RECEIVED_TAG)) {
            return;
        }

        // If a guide from any provider is already in either list, none is given. The flag is still
        // set below.
        boolean alreadyOwned = player.m_150109_().f_35974_.stream()
                .anyMatch(AstorGuidebookItem::isGuide)
                || player.m_150109_().f_35976_.stream()
                        .anyMatch(AstorGuidebookItem::isGuide);
        if (!alreadyOwned) {
            ItemStack guide = new ItemStack(ModItems.ASTOR_GUIDEBOOK.get());
            if (!player.m_36356_(guide)) {
                player.m_36176_(guide, false);
            }
        }
        // Set whether or not a guide was handed over, so later logins never try again.
        persisted.m_128379_(AstorGuidebookItem.RECEIVED_TAG, true);
        // Put back into root so the flag is stored there even if persisted was not yet part of
        // root.
        root.m_128365_("PlayerPersisted", persisted);
    }

    private GuidebookEvents() {
    }
}
