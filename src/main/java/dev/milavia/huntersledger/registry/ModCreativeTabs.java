/*
 * Registers one creative tab whose contents are the board block item and the mod's contract,
 * compass, mark and cache items, in that display order.
 */
package dev.milavia.huntersledger.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
   public static final DeferredRegister<CreativeModeTab> TABS =
      DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "huntersledger");

   public static final RegistryObject<CreativeModeTab> MAIN = TABS.register(
      "main",
      () -> CreativeModeTab.builder()
         .title(Component.translatable("creativetab.huntersledger.main"))
         .icon(() -> ModItems.BOUNTY_CONTRACT.get().getDefaultInstance())
         .displayItems((parameters, output) -> {
            output.accept(ModBlocks.HUNTER_BOARD_ITEM.get());
            output.accept(ModItems.BOUNTY_CONTRACT.get());
            output.accept(ModItems.HUNTERS_COMPASS.get());
            output.accept(ModItems.HUNTERS_MARK.get());
            output.accept(ModItems.SMALL_HUNTER_CACHE.get());
            output.accept(ModItems.REINFORCED_HUNTER_CACHE.get());
            output.accept(ModItems.GILDED_HUNTER_CACHE.get());
         })
         .build()
   );

   public static void register(BusGroup bus) {
      TABS.register(bus);
   }

   private ModCreativeTabs() {
   }
}
