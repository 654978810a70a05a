/*
 * Pays out a finished bounty contract: its tier picks a random number of hunter's marks, a
 * config-driven reputation amount and one of three cache items. The items are delivered before the
 * reputation is added, and then one contract is consumed. Rank is sampled before and after the
 * reputation change, so the rank-up message is sent only when the rank rose. giveOrDrop drops into
 * the world whatever cannot enter the inventory.
 */
package dev.milavia.huntersledger.hunt;

import dev.milavia.huntersledger.config.HLConfig;
import dev.milavia.huntersledger.registry.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class HunterRewards {
   public static void claim(ServerPlayer player, ItemStack contract) {
      int previousRank = HunterProgress.rank(player);
      int tier = ContractData.tier(contract);

      // Tiers other than 1 and 2, including negative or larger values, all take the default
      // branch. Because nextInt(n) yields 0 to n-1, tier 2 pays 15–28 marks, tier 1 pays 6–12 and
      // the default pays 2–5.
      int marks = switch (tier) {
         case 2 -> 15 + player.getRandom().nextInt(14);
         case 1 -> 6 + player.getRandom().nextInt(7);
         default -> 2 + player.getRandom().nextInt(4);
      };
      int reputation = switch (tier) {
         case 2 -> HLConfig.LARGE_REPUTATION.get();
         case 1 -> HLConfig.MEDIUM_REPUTATION.get();
         default -> HLConfig.SMALL_REPUTATION.get();
      };
      Item cacheItem = switch (tier) {
         case 2 -> ModItems.GILDED_HUNTER_CACHE.get();
         case 1 -> ModItems.REINFORCED_HUNTER_CACHE.get();
         default -> ModItems.SMALL_HUNTER_CACHE.get();
      };

      giveOrDrop(player, new ItemStack(ModItems.HUNTERS_MARK.get(), marks));
      giveOrDrop(player, new ItemStack(cacheItem));
      HunterProgress.addReputation(player, reputation);

      int newRank = HunterProgress.rank(player);
      contract.shrink(1);

      player.level().playSound(
         null, player.blockPosition(),
         SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS,
         0.8F, 1.15F
      );

      player.sendSystemMessage(Component.translatable(
         "message.huntersledger.contract_claimed",
         marks, reputation, HunterProgress.reputation(player)
      ));

      if (newRank > previousRank) {
         player.sendSystemMessage(Component.translatable(
            "message.huntersledger.rank_up",
            HunterProgress.rankName(newRank)
         ));
      }
   }

   public static void giveOrDrop(ServerPlayer player, ItemStack stack) {
      // When add reports it could not place everything, the stack, as add left it, is thrown from
      // the player instead.
      if (!player.getInventory().add(stack)) {
         player.drop(stack, false);
      }
   }

   private HunterRewards() {
   }
}
