/*
 * Tests elite monsters: the chance roll when a monster joins the world, what each trait does to
 * names, attributes and combat, the conversion of spawns near a contract holder, kills that
 * advance contracts, and reputation surviving a respawn. Spawn chances come from the config text
 * built by chances, so 1.0 forces a result and 0.0 rules it out.
 */
package dev.milavia.huntersledger;

import static org.junit.jupiter.api.Assertions.*;

import dev.milavia.huntersledger.hunt.EliteTrait;
import dev.milavia.huntersledger.hunt.HunterProgress;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.zombie.Zombie;

import org.junit.jupiter.api.Test;

import standin.Host;

class EliteTest {
   /**
    * Builds the eliteSpawning config section from the two chances, with a contract search radius
    * of 16 blocks.
    */
   private static String chances(double natural, double conversion) {
      return "[eliteSpawning]\nnaturalEliteChance = " + natural + "\ncontractConversionChance = " + conversion
            + "\ncontractSearchRadius = 16\n";
   }

   /**
    * The console id of the first living entity with that name.
    */
   private static String id(String name) {
      return "" + named(name).getId();
   }

   /**
    * Returns the first entity whose shown name equals the given name, and throws
    * NoSuchElementException when there is none; the cast assumes that entity is living.
    */
   private static LivingEntity named(String name) {
      return (LivingEntity) Host.server.overworld().getAllEntities().stream()
            .filter(entity -> entity.getName().getString().equals(name)).findFirst().orElseThrow();
   }

   /**
    * Counts lightning bolts in the overworld, to tell whether the stormbound trait struck.
    */
   private static long bolts() {
      return Host.server.overworld().getAllEntities().stream().filter(LightningBolt.class::isInstance).count();
   }

   @Test
   void monstersThatJoinRollOnceForANaturalElite() {
      Play.start(chances(1.0, 0.0));
      // At chance 1.0 the zombie becomes an elite, announced by the goat horn sound and named
      // after its trait, while the lightning bolt keeps its plain name.
      String out = Play.run("spawn minecraft:zombie 5 64 5", "spawn minecraft:lightning_bolt 1 64 1");
      assertTrue(out.matches("(?s)\\[sound] minecraft:item.goat_horn.sound.0\nspawned #\\d+ minecraft:zombie \"[A-Z][a-z]+ Zombie\" .*"
            + "spawned #\\d+ minecraft:lightning_bolt \"Lightning Bolt\" at 1.0 64.0 1.0\n"), out);
      ServerLevel level = Host.server.overworld();
      Zombie seen = EntityType.ZOMBIE.create(level, EntitySpawnReason.NATURAL);
      // A zombie already carrying PROCESSED_TAG skips the roll even at chance 1.0, so it gets no
      // trait.
      seen.getPersistentData().putBoolean(EliteTrait.PROCESSED_TAG, true);
      level.addFreshEntity(seen);
      assertNull(EliteTrait.get(seen));
      Play.start(chances(0.0, 0.0));
      assertTrue(Play.run("spawn minecraft:zombie 5 64 5").contains("\"Zombie\""));
   }

   @Test
   void traitsChangeNameAndAttributesOnce() {
      Play.start(null);
      // Each row gives the expected movement speed, health (equal to max health) and attack damage
      // after one of the first four traits. Against the base values of 0.25, 20 and 3, the first
      // trait raises damage to 3.45, the second raises health to 30, the third changes none of the
      // three, and the fourth raises speed to 0.325.
      double[][] expected = {{0.25, 20, 3.45}, {0.25, 30, 3}, {0.25, 20, 3}, {0.325, 20, 3}};
      for (int i = 0; i < expected.length; i++) {
         Zombie zombie = EntityType.ZOMBIE.create(Host.server.overworld(), EntitySpawnReason.NATURAL);
         EliteTrait.values()[i].apply(zombie);
         // Applying a trait a second time must leave the same values as applying it once.
         EliteTrait.values()[i].apply(zombie);
         assertEquals(expected[i][0], zombie.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
         assertEquals(expected[i][1], zombie.getHealth(), 1e-6);
         assertEquals(expected[i][1], zombie.getMaxHealth(), 1e-6);
         assertEquals(expected[i][2], zombie.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
         assertEquals(EliteTrait.values()[i].displayName().getString() + " Zombie", zombie.getName().getString());
      }
   }

   @Test
   void contractHoldersNearbyDrawTheirElite() {
      Play.start(chances(0.0, 1.0));
      // With the contract on venomous skeletons, the skeleton at x 10 converts, the one at x 20
      // stays plain, and the zombie is not of the target type.
      Play.contract(3, "minecraft:skeleton", "venomous", 1, 0);
      String out = Play.run("spawn minecraft:skeleton 10 64 0", "spawn minecraft:skeleton 20 64 0", "spawn minecraft:zombie 5 64 0");
      assertTrue(out.contains("\"Venomous Skeleton\" at 10.0") && out.contains("\"Skeleton\" at 20.0") && out.contains("\"Zombie\" at 5.0"), out);
      // With the conversion chance at 0.0 the same spawn stays plain.
      Play.start(chances(0.0, 0.0));
      Play.contract(3, "minecraft:skeleton", "venomous", 1, 0);
      assertTrue(Play.run("spawn minecraft:skeleton 10 64 0").contains("\"Skeleton\" at 10.0"));
   }

   @Test
   void traitsInCombat() {
      Play.start(null);
      for (EliteTrait trait : EliteTrait.values()) Play.run("/huntersledger dev spawn_elite_zombie " + trait.id());
      // After the particles are cleared, none has appeared after 11 ticks, and all four trait
      // particles appear on the next tick.
      Host.server.overworld().sentParticles.clear();
      Play.run("tick 11");
      assertFalse(Host.server.overworld().sentParticles.contains(ParticleTypes.FLAME));
      Play.run("tick");
      assertTrue(Host.server.overworld().sentParticles.containsAll(
            java.util.List.of(ParticleTypes.FLAME, ParticleTypes.SCRAPE, ParticleTypes.CLOUD, ParticleTypes.ELECTRIC_SPARK)));
      // The 11-tick waits let the player's damage cooldown from the previous hit run out.
      String out = Play.run("attack " + id("Bulwark Zombie") + " 10", "attack " + id("Vampiric Zombie") + " 4",
            "hurtby " + id("Vampiric Zombie") + " 6", "tick 11", "hurtby " + id("Vampiric Zombie") + " 2",
            "tick 11", "hurtby " + id("Blazing Zombie") + " 0", "tick 11", "hurtby " + id("Venomous Zombie") + " 0");
      // A 10-damage attack leaves the 30-health bulwark at 22.8, so it takes only 7.2.
      assertTrue(out.contains("\"Bulwark Zombie\" at 3.5 64.0 3.5 health 22.8/30.0"), out);
      assertTrue(out.contains("\"Vampiric Zombie\" at 3.5 64.0 3.5 health 18.1/20.0") && out.contains("health 19.1/20.0"), out);
      // The player's health of 12.0 is 20 minus the vampiric hits of 6 and 2; the 0-damage blazing
      // hit still sets the player on fire for 80 ticks.
      assertTrue(out.contains("health 12.0/20.0 data {PlayerPersisted={PriroFenUnifiedGuideReceived=true}} fire 80"), out);
      // The 0-damage venomous hit poisons the player for 80 ticks.
      assertTrue(out.contains("health 12.0/20.0 effect poison 80"), out);
      LivingEntity bulwark = named("Bulwark Zombie");
      LivingEntity vampiric = named("Vampiric Zombie");
      vampiric.setHealth(10.0F);
      // The bulwark again loses 7.2 of 10, going from 22.8 to 15.6, while the vampiric attacker
      // heals from 10 to 12.52, which is 35 percent of the 7.2 dealt.
      bulwark.hurt(Host.server.overworld().damageSources().mobAttack(vampiric), 10);
      assertEquals(15.6F, bulwark.getHealth(), 1e-4);
      assertEquals(12.52F, vampiric.getHealth(), 1e-4);
      // Forty 0-damage stormbound hits, with the player's hurt cooldown reset before each, give
      // exactly one bolt and leave the player at 9 health.
      for (int i = 0; i < 40; i++) {
         Host.player.invulnerableTime = 0;
         Play.run("hurtby " + id("Stormbound Zombie") + " 0");
      }
      assertEquals(1, bolts());
      assertEquals(9.0F, Host.player.getHealth(), 1e-4);
      // The strike lands on top of a 3-damage hit, inside the damage cooldown that hit starts.
      Play.run("tick 100");
      for (int i = 0; i < 40 && bolts() == 0; i++) {
         Host.player.setHealth(20.0F);
         Play.run("tick 11", "hurtby " + id("Stormbound Zombie") + " 3");
      }
      // The player ends at 14 health from the 20 set before the hit that drew the strike.
      assertEquals(14.0F, Host.player.getHealth(), 1e-4);
   }

   @Test
   void eliteKillsAdvanceTheFirstMatchingContract() {
      Play.start(chances(0.0, 0.0));
      // Two contracts match blazing zombies, slot 3 needing 2 kills and slot 4 needing 1; only
      // slot 3, the first, may advance.
      Play.contract(3, "minecraft:zombie", "blazing", 2, 0);
      Play.contract(4, "minecraft:zombie", "blazing", 1, 0);
      Play.run("/huntersledger dev spawn_elite_zombie swift", "spawn minecraft:zombie 9 64 9");
      // Killing a swift elite and a plain zombie advances neither contract, so no chat is printed.
      String out = Play.run("attack " + id("Swift Zombie") + " 100", "attack " + id("Zombie") + " 100");
      assertFalse(out.contains("[chat]"), out);
      Play.run("/huntersledger dev spawn_elite_zombie blazing");
      // A blazing elite killed by lightning rather than by the player does not count, since the
      // next player kill reports only 1/2.
      named("Blazing Zombie").hurt(Host.server.overworld().damageSources().lightningBolt(), 100);
      Play.run("/huntersledger dev spawn_elite_zombie blazing");
      assertTrue(Play.run("attack " + id("Blazing Zombie") + " 100").startsWith("[chat] Contract progress: 1/2.\n"));
      Play.run("/huntersledger dev spawn_elite_zombie blazing");
      out = Play.run("attack " + id("Blazing Zombie") + " 100", "inv");
      assertTrue(out.startsWith("[chat] Contract complete! Return to a Hunter Board to claim your reward.\n"
            + "[sound] minecraft:ui.toast.challenge_complete\n"), out);
      // The second player kill completes the slot-3 contract, while slot 4 stays at progress 0.
      assertTrue(out.contains("Progress=2, Tier=0, Complete=true") && out.contains("Required=1, Progress=0, Tier=0, Complete=false"), out);
   }

   @Test
   void hunterDataSurvivesRespawn() {
      Play.start(null);
      // 300 reputation names the rank Tracker, and both persist across a respawn.
      HunterProgress.addReputation(Host.player, 300);
      assertTrue(Play.run("respawn", "/huntersledger status").contains("Reputation: 300. Rank: Tracker."));
   }
}
