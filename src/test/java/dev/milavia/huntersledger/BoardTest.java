/*
 * Tests the hunter board and the contract lifecycle by feeding console lines to the host through
 * Play and matching what it prints. The tests cover placing the board, its three-offer menu,
 * refusing a new contract while one is active, turning a contract in for pay and a rank-up,
 * dropping rewards when the inventory is full, and opening a cache. Most tests begin with
 * placeBoard, which starts a world on default config and leaves a board at 2 64 0.
 */
package dev.milavia.huntersledger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.milavia.huntersledger.block.HunterBoardBlock;
import dev.milavia.huntersledger.hunt.ContractData;
import dev.milavia.huntersledger.hunt.HunterProgress;
import dev.milavia.huntersledger.registry.ModBlocks;
import dev.milavia.huntersledger.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.Host;

class BoardTest {
   /**
    * Starts a new world, puts a board item in hotbar slot 8, places it, and moves the held slot to
    * 5 so that later clicks are no longer made with the board item.
    */
   private static String placeBoard() {
      Play.start(null);
      Host.player.getInventory().setItem(8, new ItemStack(ModBlocks.HUNTER_BOARD_ITEM.get()));
      return Play.run("hold 8", "place 2 64 0", "hold 5");
   }

   @Test
   void placedBoardFacesThePlayer() {
      // With the player's starting yaw the board placed at 2 64 0 faces north.
      assertTrue(placeBoard().contains("placed huntersledger:hunter_board[facing=NORTH] at 2 64 0"));
      Host.player.getInventory().setItem(8, new ItemStack(ModBlocks.HUNTER_BOARD_ITEM.get()));
      // Turning the player to yaw 90 makes the next board placed face east.
      Host.player.setYRot(90.0F);
      Play.run("hold 8", "place 4 64 0");
      assertEquals(Direction.EAST, Host.server.overworld().getBlockState(new BlockPos(4, 64, 0)).getValue(HunterBoardBlock.FACING));
   }

   @Test
   void offersThreeContractsKeepsOneAndClosesAwayFromTheBoard() {
      placeBoard();
      String out = Play.run("click 2 64 0");
      // The menu lists offers in slots 10, 13 and 16, the first at tier 0 for the starting
      // reputation, followed by the page-turn sound.
      assertTrue(out.matches("(?s)\\[menu] Hunter Board\n  slot 10: [^\n]*Tier=0[^\n]*\n  slot 13: [^\n]*\n  slot 16: [^\n]*\n"
            + "\\[sound] minecraft:item.book.page_turn\n.*"), out);
      // Items the player put in the menu stay when the other offers are withdrawn.
      Host.player.containerMenu.getContainer().setItem(0, new ItemStack(ModItems.HUNTERS_MARK.get(), 5));
      // Taking the offer in slot 13 leaves the five marks the player put in menu slot 0 and puts
      // the contract into inventory slot 1, after the guidebook in slot 0.
      out = Play.run("take 13", "inv");
      assertTrue(out.contains("[menu] \n  slot 0: huntersledger:hunters_mark x5\nslot 0: huntersledger:astor_guidebook x1\n"
            + "slot 1: huntersledger:bounty_contract x1"), out);
      // At z 8 the menu stays open after a tick; one block further, at z 9, it closes.
      out = Play.run("tp 2 64 8", "tick");
      assertTrue(Host.player.containerMenu != null, out);
      assertTrue(Play.run("tp 2 64 9", "tick").contains("[menu] closed"));
      // Clearing the taken contract from slot 1 removes the active contract, so the board opens
      // again.
      Host.player.getInventory().setItem(1, ItemStack.EMPTY);
      assertTrue(Play.run("tp 2 64 2", "click 2 64 0").contains("[menu] Hunter Board"));
      // Removing the board block closes the open menu on the next tick.
      Host.server.overworld().setBlockAndUpdate(new BlockPos(2, 64, 0), Blocks.AIR.defaultBlockState());
      assertTrue(Play.run("tick").contains("[menu] closed"));
   }

   @Test
   void issuedTierFollowsReputation() {
      Play.start(null);
      // Each pair is a reputation and the tier it must issue: 149 gives 0, 150 and 1199 give 1,
      // 1200 gives 2; the kills required are the tier plus one.
      int[][] tiers = {{149, 0}, {150, 1}, {1199, 1}, {1200, 2}};
      for (int[] tier : tiers) {
         ItemStack contract = ContractData.issue(RandomSource.create(), tier[0]);
         assertEquals(tier[1], ContractData.tier(contract));
         assertEquals(tier[1] + 1, ContractData.required(contract));
      }
   }

   @Test
   void ranksChangeAtTheirThresholds() {
      // rankFor must move from rank r to r+1 exactly at each threshold; for example, 149 gives
      // rank 0 and 150 gives rank 1.
      int[] thresholds = {150, 500, 1200, 2500, 5000};
      for (int rank = 0; rank < thresholds.length; rank++) {
         assertEquals(rank, HunterProgress.rankFor(thresholds[rank] - 1));
         assertEquals(rank + 1, HunterProgress.rankFor(thresholds[rank]));
      }
   }

   @Test
   void refusesWhileAContractIsActiveAndReportsProgressOfOneInHand() {
      placeBoard();
      // A contract at 1 of 3 kills in slot 20, which is not the held slot, still blocks new
      // offers.
      Play.contract(20, "minecraft:zombie", "swift", 3, 1);
      String out = Play.run("click 2 64 0");
      assertEquals("[chat] You already have an active contract. Finish it first.\n[sound] minecraft:entity.villager.no\nclick: CONSUME\n", out);
      assertTrue(Host.player.containerMenu == null);
      // Holding the unfinished contract makes the click report its progress instead of refusing.
      out = Play.run("hold 20", "click 2 64 0");
      assertTrue(out.contains("[chat] This contract is not finished yet: 1/3 kills.\n[sound] minecraft:block.note_block.bass"), out);
   }

   @Test
   void turnInPaysByTierAndAnnouncesRankUp() {
      placeBoard();
      // 1150 plus the 50 reputation of a tier-0 claim reaches 1200, the threshold of the rank-up
      // checked below.
      HunterProgress.addReputation(Host.player, 1150);
      ItemStack contract = Play.contract(20, "minecraft:zombie", "swift", 1, 1);
      String out = Play.run("hold 20", "click 2 64 0", "inv");
      // The backreference \1 forces the mark count in slot 1 to equal the count named in chat,
      // which is 2 to 5 for tier 0.
      assertTrue(out.matches("(?s).*\\[sound] minecraft:entity.player.levelup\n\\[chat] Contract claimed: ([2-5]) Hunter's Marks and 50 "
            + "reputation \\(total 1200\\)\\.\n\\[chat] Your hunter rank is now Slayer!\n.*slot 1: huntersledger:hunters_mark x\\1\n"
            + "slot 2: huntersledger:small_hunter_cache x1\n"), out);
      assertTrue(contract.isEmpty());
      // Reputation 1200 issues a tier-2 contract that needs three kills: the first two advance
      // calls return false, the third and fourth return true, and progress stays at 3.
      ItemStack gilded = ContractData.issue(RandomSource.create(), 1200);
      assertFalse(ContractData.advance(gilded) || ContractData.advance(gilded));
      assertTrue(ContractData.advance(gilded) && ContractData.advance(gilded));
      assertEquals(3, ContractData.progress(gilded));
      Host.player.getInventory().setItem(20, gilded);
      out = Play.run("click 2 64 0", "inv");
      // A tier-2 claim pays 15 to 28 marks and 300 reputation, taking the total from 1200 to 1500,
      // which stays below the next rank threshold of 2500.
      assertTrue(out.matches("(?s).*Contract claimed: (1[5-9]|2[0-8]) Hunter's Marks and 300 reputation \\(total 1500\\).*"
            + "slot 3: huntersledger:gilded_hunter_cache x1\n"), out);
      assertFalse(out.contains("rank is now"), out);
   }

   @Test
   void fullInventoryDropsTheRewards() {
      placeBoard();
      // Full stacks in all 36 main slots leave no room for any reward.
      for (int slot = 0; slot < 36; slot++) Host.player.getInventory().setItem(slot, new ItemStack(ModItems.HUNTERS_MARK.get(), 64));
      Play.contract(20, "minecraft:zombie", "swift", 1, 1);
      String out = Play.run("hold 20", "click 2 64 0", "entities");
      // Both the marks and the small cache appear as dropped item entities.
      assertTrue(out.matches("(?s).*minecraft:item \"Item\" at [^\n]* huntersledger:hunters_mark x[2-5]\n"
            + "#\\d+ minecraft:item \"Item\" at [^\n]* huntersledger:small_hunter_cache x1\n"), out);
   }

   @Test
   void cacheRollsItsLootTableAndIsUsedUp() {
      Play.start(null);
      // Using one of two gilded caches leaves one, and rolled loot lands in slot 1.
      Host.player.getInventory().setItem(4, new ItemStack(ModItems.GILDED_HUNTER_CACHE.get(), 2));
      String out = Play.run("hold 4", "use", "inv");
      assertTrue(out.contains("use: CONSUME\n") && out.contains("slot 4: huntersledger:gilded_hunter_cache x1\n") && out.contains("\nslot 1: "), out);
   }
}
