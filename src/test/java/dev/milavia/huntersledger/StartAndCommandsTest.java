/*
 * Tests world start, the config defaults and their range checks, and the huntersledger command:
 * status, the dev kit and dev contract, spawning elites and contract targets, and the permission
 * and player checks.
 */
package dev.milavia.huntersledger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.milavia.huntersledger.config.HLConfig;
import dev.milavia.huntersledger.hunt.HunterProgress;

import java.nio.file.Files;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.zombie.Zombie;

import org.junit.jupiter.api.Test;

import standin.Host;

class StartAndCommandsTest {
   @Test
   void startShowsStatusHandsOverTheGuideAndWritesTheConfig() throws Exception {
      Play.start(null);
      String out = Play.run("/huntersledger status", "inv");
      // A new player has 0 reputation and the rank Initiate, status returns 0, and the guidebook
      // is in slot 0.
      assertTrue(out.contains("[chat] Reputation: 0. Rank: Initiate.\nresult 0\nslot 0: huntersledger:astor_guidebook x1\n"), out);
      String toml = Files.readString(Play.CONFIG);
      // Default values that start writes into the config file.
      for (String line : new String[]{"naturalEliteChance = 0.04", "contractConversionChance = 0.35", "contractSearchRadius = 128",
            "smallContractReputation = 50", "mediumContractReputation = 125", "largeContractReputation = 300"}) {
         assertTrue(toml.contains(line), toml);
      }
   }

   @Test
   void outOfRangeConfigValueFallsBackToItsDefault() throws Exception {
      // 5000000 is out of range, so it falls back to 50 and the file is rewritten with 50; 7 is in
      // range and kept.
      Play.start("[rewards]\nsmallContractReputation = 5000000\nmediumContractReputation = 7\n");
      assertEquals(50, HLConfig.SMALL_REPUTATION.get());
      assertEquals(7, HLConfig.MEDIUM_REPUTATION.get());
      assertTrue(Files.readString(Play.CONFIG).contains("smallContractReputation = 50"));
   }

   @Test
   void statusReturnsTheReputationAndNamesTheRank() {
      Play.start(null);
      HunterProgress.addReputation(Host.player, 600);
      // 600 is past the 500 threshold, so the rank is Stalker, and the command's result equals the
      // reputation.
      assertTrue(Play.run("/huntersledger status").contains("Reputation: 600. Rank: Stalker.\nresult 600"));
   }

   @Test
   void devKitAndDevContract() {
      Play.start(null);
      HunterProgress.addReputation(Host.player, 1200);
      // The dev kit fills slots 1 to 7, and dev contract adds a contract issued at the player's
      // 1200 reputation, so it is tier 2 and needs 3 kills.
      String out = Play.run("/huntersledger dev kit", "/huntersledger dev contract", "inv");
      assertTrue(out.contains("[chat] Hunter's Ledger dev kit given.\nresult 1\nresult 1\n"), out);
      assertTrue(out.contains("slot 1: huntersledger:hunter_board x1\nslot 2: huntersledger:hunters_mark x16\n"
            + "slot 3: huntersledger:hunters_compass x1\nslot 4: huntersledger:small_hunter_cache x1\n"
            + "slot 5: huntersledger:reinforced_hunter_cache x1\nslot 6: huntersledger:gilded_hunter_cache x1\n"
            + "slot 7: huntersledger:bounty_contract x1"), out);
      assertTrue(out.matches("(?s).*slot 8: huntersledger:bounty_contract x1 \\{[^\n]*Required=3, Progress=0, Tier=2.*"), out);
   }

   @Test
   void spawnEliteZombieStandsOffAndFacesBack() {
      Play.start(null);
      // At player yaw 30 the zombie appears at 3.5, 3.5 facing 210, turned 180 degrees back toward
      // the player.
      Host.player.setYRot(30.0F);
      // An unknown trait is reported in chat and returns 0; the command without a trait is
      // incomplete and suggests all six trait ids.
      String out = Play.run("/huntersledger dev spawn_elite_zombie swift", "/huntersledger dev spawn_elite_zombie nosuch",
            "/huntersledger dev spawn_elite_zombie");
      Entity zombie = Host.server.overworld().getAllEntities().stream().filter(Zombie.class::isInstance).findFirst().orElseThrow();
      assertEquals("Swift Zombie", zombie.getName().getString());
      assertEquals(3.5, zombie.getX());
      assertEquals(3.5, zombie.getZ());
      assertEquals(210.0F, zombie.getYRot());
      assertTrue(out.contains("result 1\n[chat] Unknown elite trait: nosuch\nresult 0\n[error] Unknown or incomplete command"), out);
      assertTrue(out.contains("[suggest] blazing bulwark vampiric swift stormbound venomous"), out);
   }

   @Test
   void spawnContractTargetNeedsAnActiveContract() {
      Play.start(null);
      String out = Play.run("/huntersledger dev spawn_contract_target");
      assertTrue(out.contains("[chat] You have no active contract.\nresult 0"), out);
      // With a venomous witch contract the command spawns that elite at 3.5 64 3.5.
      Play.contract(3, "minecraft:witch", "venomous", 1, 0);
      out = Play.run("/huntersledger dev spawn_contract_target", "entities");
      assertTrue(out.contains("[chat] Spawned Venomous Witch.\nresult 1"), out);
      assertTrue(out.contains("minecraft:witch \"Venomous Witch\" at 3.5 64.0 3.5"), out);
   }

   @Test
   void devNeedsGameMasterPermissionAndEveryCommandNeedsAPlayer() throws Exception {
      Play.start(null);
      // At permission level 0 the dev branch cannot be parsed, while status runs and returns the
      // reputation of 0.
      CommandSourceStack member = new CommandSourceStack(Host.server, Host.player, 0);
      assertThrows(CommandSyntaxException.class, () -> Host.dispatcher.execute("huntersledger dev kit", member));
      assertEquals(0, Host.dispatcher.execute("huntersledger status", member));
      // A console source at level 4 with no entity fails every command with the player-required
      // message.
      CommandSourceStack console = new CommandSourceStack(Host.server, null, 4);
      for (String command : new String[]{"huntersledger status", "huntersledger dev kit"}) {
         assertEquals("A player is required to run this command here",
               assertThrows(CommandSyntaxException.class, () -> Host.dispatcher.execute(command, console)).getMessage());
      }
   }
}
