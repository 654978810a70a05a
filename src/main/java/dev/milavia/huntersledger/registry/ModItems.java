/*
 * Declares the mod's items in a deferred register bound to the huntersledger namespace. Each
 * entry's properties come from RegistryCompat with the same namespace and the id it is registered
 * under. Other classes, such as ModBlocks, add their own entries to ITEMS, and register attaches
 * the whole register to the bus.
 */
package dev.milavia.huntersledger.registry;

import dev.milavia.huntersledger.compat.RegistryCompat;
import dev.milavia.huntersledger.guide.AstorGuidebookItem;
import dev.milavia.huntersledger.item.BountyContractItem;
import dev.milavia.huntersledger.item.HunterCacheItem;
import dev.milavia.huntersledger.item.HuntersCompassItem;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
   public static final DeferredRegister<Item> ITEMS =
      DeferredRegister.create(ForgeRegistries.ITEMS, "huntersledger");

   public static final RegistryObject<Item> HUNTERS_MARK = ITEMS.register(
      "hunters_mark",
      () -> new Item(RegistryCompat.itemProperties("huntersledger", "hunters_mark"))
   );

   /**
    * Limited to one per stack so that each contract carries its own target and progress data, and
    * so that claiming with shrink(1) consumes the whole contract.
    */
   public static final RegistryObject<Item> BOUNTY_CONTRACT = ITEMS.register(
      "bounty_contract",
      () -> new BountyContractItem(
         RegistryCompat.itemProperties("huntersledger", "bounty_contract").stacksTo(1)
      )
   );

   /**
    * HuntersCompassItem takes one durability per located target, so 96 durability covers about 96
    * successful scans. Empty scans cost none.
    */
   public static final RegistryObject<Item> HUNTERS_COMPASS = ITEMS.register(
      "hunters_compass",
      () -> new HuntersCompassItem(
         RegistryCompat.itemProperties("huntersledger", "hunters_compass")
            .stacksTo(1)
            .durability(96)
      )
   );

   /**
    * Each cache tier gets its own identifier under gameplay/ and stacks to 16. HunterRewards hands
    * out exactly one cache per claim, chosen by the contract's tier.
    */
   public static final RegistryObject<Item> SMALL_HUNTER_CACHE = ITEMS.register(
      "small_hunter_cache",
      () -> new HunterCacheItem(
         RegistryCompat.itemProperties("huntersledger", "small_hunter_cache").stacksTo(16),
         Identifier.fromNamespaceAndPath("huntersledger", "gameplay/small_hunter_cache")
      )
   );

   public static final RegistryObject<Item> REINFORCED_HUNTER_CACHE = ITEMS.register(
      "reinforced_hunter_cache",
      () -> new HunterCacheItem(
         RegistryCompat.itemProperties("huntersledger", "reinforced_hunter_cache").stacksTo(16),
         Identifier.fromNamespaceAndPath("huntersledger", "gameplay/reinforced_hunter_cache")
      )
   );

   public static final RegistryObject<Item> GILDED_HUNTER_CACHE = ITEMS.register(
      "gilded_hunter_cache",
      () -> new HunterCacheItem(
         RegistryCompat.itemProperties("huntersledger", "gilded_hunter_cache").stacksTo(16).rarity(Rarity.RARE),
         Identifier.fromNamespaceAndPath("huntersledger", "gameplay/gilded_hunter_cache")
      )
   );

   /**
    * The shared PriroFen guide. Written books stack to 1.
    */
   public static final RegistryObject<Item> ASTOR_GUIDEBOOK = ITEMS.register(
      AstorGuidebookItem.ITEM_ID,
      () -> new AstorGuidebookItem(
         RegistryCompat.itemProperties("huntersledger", AstorGuidebookItem.ITEM_ID).stacksTo(1)
      )
   );

   /**
    * Entries that other classes add to ITEMS are included only if those classes have loaded before
    * the item registry fires.
    */
   public static void register(BusGroup bus) {
      ITEMS.register(bus);
   }

   private ModItems() {
   }
}
