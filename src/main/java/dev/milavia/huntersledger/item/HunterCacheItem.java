/*
 * When used on the server, rolls the loot table named by the item's identifier, hands each rolled
 * stack to the player through HunterRewards.giveOrDrop, and then takes one item off the held
 * stack. The table is looked up in the server's reloadable registries at each use, so a data
 * reload changes what later uses roll.
 */
package dev.milavia.huntersledger.item;

import dev.milavia.huntersledger.hunt.HunterRewards;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public final class HunterCacheItem extends Item {
   /**
    * The identifier is kept as is and resolved to a loot table only when the item is used, never
    * at construction.
    */
   private final Identifier lootTable;

   public HunterCacheItem(Item.Properties properties, Identifier lootTable) {
      super(properties);
      this.lootTable = lootTable;
   }

   @Override
   public InteractionResult use(Level level, Player player, InteractionHand hand) {
      // The client side returns at once. The roll and the hand-over happen only on the server.
      if (!(level instanceof ServerLevel serverLevel) || !(player instanceof ServerPlayer serverPlayer)) {
         return InteractionResult.SUCCESS;
      }
      LootTable table = serverLevel.getServer().reloadableRegistries()
         .getLootTable(ResourceKey.create(Registries.LOOT_TABLE, lootTable));
      // Whatever the inventory cannot hold is dropped, as for contract rewards.
      for (ItemStack stack : table.getRandomItems(new LootParams.Builder(serverLevel).create(LootContextParamSets.EMPTY))) {
         HunterRewards.giveOrDrop(serverPlayer, stack);
      }
      // The held stack shrinks by one only after every rolled stack has been handed over; from a
      // stack of two, one remains, as the cache test checks.
      player.getItemInHand(hand).shrink(1);
      return InteractionResult.CONSUME;
   }
}
