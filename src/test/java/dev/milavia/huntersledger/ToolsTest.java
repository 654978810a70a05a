/*
 * Tests the hunter's compass, the contract tooltip and the creative tab. The compass reports the
 * nearest elite that matches the active contract as a rounded distance and a compass direction. It
 * spends durability only when it finds a target and then goes on a cooldown, which is shorter when
 * nothing is in range.
 */
package dev.milavia.huntersledger;

import static org.junit.jupiter.api.Assertions.*;

import dev.milavia.huntersledger.registry.ModItems;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Host;

class ToolsTest {
   /**
    * Puts a compass in slot 3, uses it twice and prints the inventory, so the second use shows
    * what a repeat use does.
    */
   private static String compass() {
      Host.player.getInventory().setItem(3, new ItemStack(ModItems.HUNTERS_COMPASS.get()));
      return Play.run("hold 3", "use", "use", "inv");
   }

   @Test
   void compassWithoutAContractCostsNothing() {
      Play.start(null);
      String out = compass();
      // Without a contract both uses fail, no cooldown starts and no durability is spent.
      assertTrue(out.contains("[chat] The compass needs an active bounty contract.\nuse: FAIL\n[chat] The compass needs"), out);
      assertTrue(out.contains("slot 3: huntersledger:hunters_compass x1\n"), out);
   }

   @Test
   void compassPointsAtTheNearestMatchingElite() {
      Play.start(null);
      Play.contract(4, "minecraft:zombie", "swift", 1, 0);
      // Spawns one swift elite near the start and another after moving 30 blocks south, plus a
      // blazing one; only swift elites match, and the nearer one is chosen.
      Play.run("/huntersledger dev spawn_elite_zombie swift", "tp 0.5 64 30", "/huntersledger dev spawn_elite_zombie swift",
            "/huntersledger dev spawn_elite_zombie blazing", "tp 0.5 64 0.5");
      String out = compass();
      // The target at 3.5 64 3.5 is sqrt(18), about 4.24, blocks away, shown as 4; the equal x and
      // z offsets are reported along z, as south.
      assertTrue(out.contains("[chat] Target is 4 blocks to the south.\n[sound] minecraft:item.lodestone_compass.lock\nuse: SUCCESS\n"
            + "on cooldown\n"), out);
      // A successful find costs 1 of 96 durability and makes the target glow for 200 ticks.
      assertTrue(out.contains("slot 3: huntersledger:hunters_compass x1 damage 1/96"), out);
      assertTrue(Play.run("entities").matches("(?s).*\"Swift Zombie\" at 3.5 64.0 3.5 [^\n]*effect glowing 200.*"));
      Entity target = Host.server.overworld().getAllEntities().get(1);
      // Each row moves the target by an x and a z offset from 0.5 64 0.5; the larger offset picks
      // the direction and the distance is rounded, so -10 and 4 give sqrt(116), about 10.8, shown
      // as 11 to the west, while 3 and -3 tie and report north.
      String[][] offsets = {{"-10", "4", "11 blocks to the west"}, {"0", "-6", "6 blocks to the north"},
            {"7", "-2", "7 blocks to the east"}, {"3", "-3", "4 blocks to the north"}};
      for (String[] offset : offsets) {
         target.setPos(0.5 + Double.parseDouble(offset[0]), 64, 0.5 + Double.parseDouble(offset[1]));
         // After a find the cooldown lasts 100 ticks: at 99 ticks the compass is still blocked,
         // and one tick more frees it.
         Play.run("tick 99");
         assertTrue(Play.run("use").contains("on cooldown"));
         Play.run("tick");
         assertTrue(Play.run("use").contains("Target is " + offset[2]));
      }
   }

   @Test
   void compassWithNoTargetInRangeWaitsLess() {
      Play.start(null);
      Play.contract(4, "minecraft:zombie", "swift", 1, 0);
      // An elite spawned near x 200 is out of range of the player back at the origin.
      Play.run("tp 200 64 0", "/huntersledger dev spawn_elite_zombie swift", "tp 0 64 0");
      String out = compass();
      assertTrue(out.contains("[chat] No matching target within range.\n[sound] minecraft:item.lodestone_compass.lock\nuse: SUCCESS\non cooldown"));
      assertTrue(out.contains("slot 3: huntersledger:hunters_compass x1\n"), out);
      // With no target in range the cooldown is only 60 ticks and no durability is spent.
      Play.run("tick 59");
      assertTrue(Play.run("use").contains("on cooldown"));
      Play.run("tick");
      assertTrue(Play.run("use").contains("No matching target"));
   }

   @Test
   void contractTooltipShowsTheBarAndFinishedContractsGlint() {
      Play.start(null);
      Host.player.getInventory().setItem(0, new ItemStack(ModItems.BOUNTY_CONTRACT.get()));
      // A contract without contract data shows only the blank-contract line.
      assertEquals("Bounty Contract\n  Blank contract. Take one from a Hunter Board.\n", Play.run("tooltip"));
      Play.contract(0, "minecraft:wither_skeleton", "stormbound", 20, 7);
      // Progress 7 of 20 fills 4 of the 10 diamonds, and tier 0 is shown as Field.
      assertEquals("Bounty Contract\n  Tier: Field\n  Target: Wither Skeleton\n  Trait: Stormbound\n  Progress: 7/20\n"
            + "  ◆◆◆◆◇◇◇◇◇◇\n  Return to a Hunter Board when complete.\n", Play.run("tooltip"));
      Play.contract(0, "minecraft:zombie", "", 20, 25);
      // Progress 25 of 20 fills all ten diamonds and adds glint, and the empty trait leaves out
      // the Trait line.
      assertEquals("Bounty Contract\n  Tier: Field\n  Target: Zombie\n  Progress: 25/20\n  ◆◆◆◆◆◆◆◆◆◆\n"
            + "  Return to a Hunter Board when complete.\nglint\n", Play.run("tooltip"));
   }

   @Test
   void creativeTabListsTheModsItemsInOrder() {
      Play.start(null);
      assertEquals("tab Hunter's Ledger (icon huntersledger:bounty_contract)\n  huntersledger:hunter_board\n"
            + "  huntersledger:bounty_contract\n  huntersledger:hunters_compass\n  huntersledger:hunters_mark\n"
            + "  huntersledger:small_hunter_cache\n  huntersledger:reinforced_hunter_cache\n  huntersledger:gilded_hunter_cache\n",
            Play.run("creative"));
   }
}
