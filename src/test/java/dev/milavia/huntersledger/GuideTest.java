/*
 * Tests the shared guidebook: it is handed over once per player, dropped as an item when the
 * inventory is full, withheld when a guidebook from another namespace is already held, and read as
 * a book with one section per installed mod. The tests also check that only this mod ships the
 * guide recipe, and the integration check that a system property turns on at start.
 */
package dev.milavia.huntersledger;

import static org.junit.jupiter.api.Assertions.*;

import dev.milavia.huntersledger.guide.AstorGuidebookItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Host;

class GuideTest {
   /**
    * Replacing PlayerPersisted with an empty compound erases the received flag; the player then
    * relogs, and the inventory and entities are printed.
    */
   private static String relogUnreceived() {
      Host.player.getPersistentData().put("PlayerPersisted", new CompoundTag());
      return Play.run("relog", "inv", "entities");
   }

   @Test
   void guideIsHandedOverOnceAtFirstLogin() {
      Play.start(null);
      assertTrue(Play.run("relog", "respawn", "relog", "inv").endsWith("logged in\nrespawned\nlogged out\nlogged in\n"));
      // Filling all 36 slots with stone leaves no room, so the guide is dropped as an item entity
      // at the player.
      for (int slot = 0; slot < 36; slot++) Host.player.getInventory().setItem(slot, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("stone")), 64));
      assertTrue(relogUnreceived().contains("minecraft:item \"Item\" at 0.5 65.3 0.5 huntersledger:astor_guidebook x1"));
      Play.start(null);
      // An item with the same path in another namespace, held in the offhand, counts as a guide
      // already owned: none is given, but the received flag is still set.
      Item other = BuiltInRegistries.ITEM.register(Identifier.fromNamespaceAndPath("chronorift", "astor_guidebook"), new Item(new Item.Properties()));
      Host.player.getInventory().items.set(0, ItemStack.EMPTY);
      Host.player.getInventory().offhand.set(0, new ItemStack(other));
      assertFalse(relogUnreceived().contains("huntersledger:astor_guidebook"));
      assertTrue(Host.player.getPersistentData().getCompoundOrEmpty("PlayerPersisted").getBooleanOr(AstorGuidebookItem.RECEIVED_TAG, false));
   }

   @Test
   void readingBuildsOneSectionPerInstalledMod() {
      Play.start(null);
      // Two uses open the book once; the second use meets the cooldown.
      String out = Play.run("hold 0", "use", "use");
      assertTrue(out.startsWith("holding huntersledger:astor_guidebook x1\n[book] PriroFen Compendium by PriroFen\n"
            + "[page 1] PriroFen Compendium — 1 sections\n"), out);
      assertTrue(out.contains("  [link] Hunter's Ledger -> page 3\n[page 3] Hunter's Ledger\n"), out);
      // With a single installed section the book stops at page 9.
      assertTrue(out.contains("[page 9] ") && !out.contains("[page 10]") && out.endsWith("use: SUCCESS\non cooldown\n"), out);
      // After 8 ticks the cooldown has ended and the book opens again.
      Play.run("tick 8");
      assertTrue(Play.run("use").contains("[book]"));
   }

   @Test
   void onlyThisModShipsTheGuideRecipe() {
      Play.start(null);
      // Of three providers only this mod's recipe id exists, with a book and a hunter's mark as
      // ingredients.
      for (String provider : new String[]{"huntersledger", "soulforgedarsenal", "chronorift"}) {
         var recipe = Host.server.getRecipeManager().byKey(ResourceKey.create(Registries.RECIPE,
               Identifier.fromNamespaceAndPath(provider, "astor_guidebook")));
         assertEquals(provider.equals("huntersledger"), recipe.isPresent());
         recipe.ifPresent(found -> assertEquals("[\"minecraft:book\",\"huntersledger:hunters_mark\"]", found.json().get("ingredients").toString()));
      }
   }

   @Test
   void integrationCheckNeedsAllTenMods() {
      // The integration property makes start require ten mods, and the mods property points the
      // host at the set of companion mods.
      System.setProperty("prirofen.guide.integrationTest", "true");
      System.setProperty("standin.mods", "stubs/companions");
      try {
         assertTrue(Play.start(null).contains("ASTOR_GUIDE_INTEGRATION_PASS mods=10 sections=10 recipes=1 pages=88 provider=huntersledger"));
         String out = Play.run("hold 0", "use");
         assertTrue(out.contains("[link] guide.soulforgedarsenal.title -> page 10\n  [link] guide.mimicecology.title -> page 19\n"), out);
         assertTrue(out.contains("[page 88] guide.revenantprotocol.progression\n"), out);
         // Without the mods property only this mod is found, so start throws with the count.
         System.clearProperty("standin.mods");
         assertEquals("ASTOR_GUIDE_INTEGRATION_FAIL: Expected 10 installed PriroFen mods, found 1",
               assertThrows(IllegalStateException.class, () -> Play.start(null)).getMessage());
         System.clearProperty("prirofen.guide.integrationTest");
         // Without the integration property start prints no check line.
         assertFalse(Play.start(null).contains("ASTOR_GUIDE"));
      } finally {
         System.clearProperty("prirofen.guide.integrationTest");
         System.clearProperty("standin.mods");
      }
   }
}
