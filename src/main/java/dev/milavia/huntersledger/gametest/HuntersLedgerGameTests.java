/*
 * Game tests for contract items, both run on the empty template. One test checks that a newly
 * issued contract has a hostile target, a known elite trait, zero progress and a requirement of at
 * least one. The other rewrites the stored contract data into a one-kill Blazing hoglin contract,
 * spawns a hoglin and applies the trait. It then checks that the contract matches the hoglin and
 * that one advance completes it.
 */
package dev.milavia.huntersledger.gametest;

import dev.milavia.huntersledger.compat.StackData;
import dev.milavia.huntersledger.hunt.ContractData;
import dev.milavia.huntersledger.hunt.EliteTrait;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.hoglin.Hoglin;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("huntersledger")
@PrefixGameTestTemplate(false)
public final class HuntersLedgerGameTests {
    @GameTest(template = "empty", timeoutTicks = 20)
    public static void issuedContractHasValidData(GameTestHelper helper) {
        // The checks below hold for any random outcome, so this test does not depend on the
        // level's seed.
        ItemStack contract = ContractData.issue(helper.getLevel().getRandom(), 0);

        helper.assertTrue(ContractData.isContract(contract),
                "Issued stack must be a Hunter's Ledger contract");
        helper.assertTrue(ContractData.targetType(contract).getCategory() == MobCategory.MONSTER,
                "Issued quarry must belong to the hostile mob category");
        helper.assertTrue(EliteTrait.byId(ContractData.traitId(contract)) != null,
                "Issued contract must contain a registered elite trait");
        helper.assertTrue(ContractData.progress(contract) == 0, "New contract progress must begin at zero");
        helper.assertTrue(ContractData.required(contract) >= 1,
                "Contract must require at least one quarry");
        helper.succeed();
    }

    @GameTest(template = "empty", timeoutTicks = 20)
    public static void blazingHoglinContractMatchesAndCompletes(GameTestHelper helper) {
        ItemStack contract = ContractData.issue(helper.getLevel().getRandom(), 0);
        // The fields under HunterContract are overwritten so that this test's contract targets a
        // hoglin, needs one kill and starts at zero, whatever issue rolled.
        CompoundTag data = StackData.getOrCreate(contract, "HunterContract");
        data.putString("Target", "minecraft:hoglin");
        data.putString("Trait", EliteTrait.BLAZING.id());
        data.putInt("Required", 1);
        data.putInt("Progress", 0);
        data.putInt("Tier", 0);
        data.putBoolean("Complete", false);
        // The edited tag is written back to the stack before any ContractData call reads it.
        StackData.set(contract, "HunterContract", data);

        // spawnWithNoFreeWill keeps the hoglin from acting during the test, and the position is
        // relative to the test structure.
        Hoglin hoglin = helper.spawnWithNoFreeWill(EntityType.HOGLIN, new BlockPos(1, 2, 1));
        EliteTrait.BLAZING.apply(hoglin);

        helper.assertTrue(EliteTrait.get(hoglin) == EliteTrait.BLAZING,
                "Hoglin must retain its applied elite trait");
        helper.assertTrue(ContractData.matches(contract, hoglin),
                "A Blazing Hoglin must match a Blazing Hoglin contract");
        // With Required 1 and Progress 0, this advance takes progress from 0 to 1, which meets the
        // requirement, so the test expects it to return true.
        helper.assertTrue(ContractData.advance(contract), "Single-quarry contract must complete after one advance");
        helper.assertTrue(ContractData.isComplete(contract), "Advanced contract must be marked complete");
        helper.succeed();
    }

    private HuntersLedgerGameTests() {
    }
}
