/*
 * Helpers that the tests share: start rewrites or deletes the config file and boots a new world,
 * contract puts a contract with chosen fields into a slot, and run and capture collect console
 * output by swapping System.out.
 */
package dev.milavia.huntersledger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import dev.milavia.huntersledger.compat.StackData;
import dev.milavia.huntersledger.hunt.ContractData;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

import standin.Console;
import standin.Host;

/**
 * Drives the stand-in host as the console does and returns what it printed.
 */
final class Play {
   /**
    * The host reads this common config file at start, and each start replaces or removes it.
    */
   static final Path CONFIG = Path.of("run", "config", "huntersledger-common.toml");

   /**
    * Starts a new world with the given config file text; an empty text leaves every default.
    */
   static String start(String toml) {
      try {
         Files.createDirectories(CONFIG.getParent());
         // Deleting first means that a null text starts with no file at all, so the defaults are
         // written again.
         Files.deleteIfExists(CONFIG);
         if (toml != null) Files.writeString(CONFIG, toml);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
      return capture(Host::start);
   }

   /**
    * Puts a contract for target and trait into the player's inventory slot.
    */
   static ItemStack contract(int slot, String target, String trait, int required, int progress) {
      // Issues a tier-0 contract for its remaining data, then overwrites target, trait, required
      // and progress; Complete becomes true once progress reaches required.
      ItemStack contract = ContractData.issue(RandomSource.create(), 0);
      CompoundTag data = StackData.getOrCreate(contract, "HunterContract");
      data.putString("Target", target);
      data.putString("Trait", trait);
      data.putInt("Required", required);
      data.putInt("Progress", progress);
      data.putBoolean("Complete", progress >= required);
      StackData.set(contract, "HunterContract", data);
      Host.player.getInventory().setItem(slot, contract);
      return contract;
   }

   static String run(String... lines) {
      return capture(() -> {
         for (String line : lines) Console.run(line);
      });
   }

   static String capture(Runnable action) {
      PrintStream out = System.out;
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      // Autoflush pushes each printed line into the buffer before it is read.
      System.setOut(new PrintStream(buffer, true));
      try {
         action.run();
      } finally {
         System.setOut(out);
      }
      return buffer.toString();
   }

   private Play() {
   }
}
