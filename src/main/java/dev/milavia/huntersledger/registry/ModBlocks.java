/*
 * Declares the hunter board block in a deferred block register. Its block item goes into ModItems'
 * item register rather than this one. register attaches only the block register to the bus, so the
 * item entry exists only if this class is initialised before the item registry is populated.
 */
package dev.milavia.huntersledger.registry;

import dev.milavia.huntersledger.block.HunterBoardBlock;
import dev.milavia.huntersledger.compat.RegistryCompat;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
   public static final DeferredRegister<Block> BLOCKS =
      DeferredRegister.create(ForgeRegistries.BLOCKS, "huntersledger");

   public static final RegistryObject<Block> HUNTER_BOARD = BLOCKS.register(
      "hunter_board",
      () -> new HunterBoardBlock(
         RegistryCompat.blockProperties("huntersledger", "hunter_board")
            .mapColor(MapColor.WOOD)
            .strength(2.2F)
            .sound(SoundType.WOOD)
            .noOcclusion()
      )
   );

   /**
    * HUNTER_BOARD.get() runs inside the supplier, at item registration time, after the block
    * registry has been filled.
    */
   public static final RegistryObject<Item> HUNTER_BOARD_ITEM = ModItems.ITEMS.register(
      "hunter_board",
      () -> new BlockItem(
         HUNTER_BOARD.get(),
         RegistryCompat.blockItemProperties("huntersledger", "hunter_board")
      )
   );

   public static void register(BusGroup bus) {
      BLOCKS.register(bus);
   }

   private ModBlocks() {
   }
}
