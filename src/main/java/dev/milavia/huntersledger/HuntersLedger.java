package dev.milavia.huntersledger;

import dev.milavia.huntersledger.config.HLConfig;
import dev.milavia.huntersledger.registry.ModBlocks;
import dev.milavia.huntersledger.registry.ModCreativeTabs;
import dev.milavia.huntersledger.registry.ModItems;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point, constructed by Forge. Blocks are registered before items, and the tab
 * last, on the mod's own bus group.
 */
@Mod("huntersledger")
public final class HuntersLedger {
   public static final Logger LOGGER = LoggerFactory.getLogger("huntersledger");

   public HuntersLedger(FMLJavaModLoadingContext context) {
      BusGroup bus = context.getModBusGroup();
      ModBlocks.register(bus);
      ModItems.register(bus);
      ModCreativeTabs.register(bus);
      context.registerConfig(ModConfig.Type.COMMON, HLConfig.SPEC);
   }
}
