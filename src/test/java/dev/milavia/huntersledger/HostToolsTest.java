/*
 * Tests the host tooling: the game test suite run through GameTests, and an asset capture mode,
 * turned on by a system property, that builds a showcase scene, sets up the camera, saves a
 * screenshot and then stops the host.
 */
package dev.milavia.huntersledger;

import static org.junit.jupiter.api.Assertions.*;

import dev.milavia.huntersledger.block.HunterBoardBlock;
import dev.milavia.huntersledger.registry.ModBlocks;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.Console;
import standin.GameTests;
import standin.Host;

class HostToolsTest {
   @Test
   void everyGameTestPasses() {
      Play.start(null);
      // capture collects what the game tests print, while run returns whether all of them passed.
      String out = Play.capture(() -> assertTrue(GameTests.run()));
      // Four tests pass and none fail, and each named test appears on a line of its own.
      for (String line : new String[]{"PASS HuntersLedgerGameTests.issuedContractHasValidData", "4 passed, 0 failed",
            "PASS HuntersLedgerGameTests.blazingHoglinContractMatchesAndCompletes",
            "PASS GuidebookGameTests.unifiedGuideHasOneProviderAndDynamicPages", "PASS AstorGuideGameTests.unifiedGuideUsesOneDynamicVolume"}) {
         assertTrue(out.contains(line + "\n"), out);
      }
   }

   @Test
   void assetCaptureBuildsTheShowcaseAimsAndTakesTheScreenshot() throws Exception {
      Path png = Path.of("run", "screenshots", "hunters-ledger-assets-production-f2.png");
      // Deleting the file first makes sure the size check below sees a screenshot written by this
      // run.
      Files.deleteIfExists(png);
      System.setProperty("prirofen.qa.assets", "true");
      try {
         Play.start(null);
         Play.run("tick 46");
         ServerLevel level = Host.server.overworld();
         assertTrue(Host.player.isCreative());
         // The float casts shorten the doubles so the position prints as 0.5 154.3 9.0.
         assertEquals("0.5 154.3 9.0", (float) Host.player.getX() + " " + (float) Host.player.getY() + " " + (float) Host.player.getZ());
         // The boards at x -3, 0 and 3 on row z 1 face south, toward the player at z 9.
         for (int x : new int[]{-3, 0, 3}) {
            assertEquals(Direction.SOUTH, level.getBlockState(new BlockPos(x, 151, 1)).getValue(HunterBoardBlock.FACING));
         }
         assertTrue(level.getBlockState(new BlockPos(0, 150, 7)).is(Blocks.MOSSY_COBBLESTONE));
         assertTrue(level.getBlockState(new BlockPos(1, 151, -3)).is(Blocks.DARK_OAK_PLANKS));
         assertTrue(level.getBlockState(new BlockPos(-7, 151, -3)).is(Blocks.STRIPPED_SPRUCE_WOOD));
         assertTrue(level.getBlockState(new BlockPos(0, 152, 1)).is(Blocks.AIR) && level.getBlockState(new BlockPos(0, 151, 1)).is(ModBlocks.HUNTER_BOARD.get()));
         String frames = Play.run("entities");
         for (String item : new String[]{"hunters_mark", "bounty_contract", "hunters_compass", "small_hunter_cache", "reinforced_hunter_cache", "gilded_hunter_cache"}) {
            assertTrue(frames.contains("minecraft:item_frame \"Item Frame\" at ") && frames.contains("holding huntersledger:" + item + " x1"), frames);
         }
         // Day time is held between 6000 and 6100 with no rain.
         assertTrue(level.getDayTime() >= 6000 && level.getDayTime() < 6100 && !level.isRaining());
         // The client camera faces yaw 180 and is pitched 10.82 degrees.
         assertEquals(180.0F, Math.abs(Host.client.player.getYRot()), 1e-3);
         assertEquals(10.82F, Host.client.player.getXRot(), 0.01);
         // Another 89 ticks, 135 in all, saves the screenshot.
         assertTrue(Play.run("tick 89").contains("QA screenshot hunters-ledger-assets-production-f2.png: Saved screenshot as"));
         assertTrue(Files.size(png) > 0);
         // Twenty-nine more ticks print nothing and are accepted, but the tick after that returns
         // false, so the host stops after 164 ticks.
         assertTrue(Play.capture(() -> assertTrue(Console.run("tick 29"))).isEmpty());
         assertFalse(Console.run("tick"));
      } finally {
         // The property is cleared even on failure, so later tests start in normal mode.
         System.clearProperty("prirofen.qa.assets");
      }
   }
}
