/*
 * When a JVM system property is set to true, checks once the server has started that every listed
 * mod is loaded. It also checks that the guide item reports the expected provider and section
 * count, and that exactly one guide recipe exists across the listed namespaces. It then checks
 * that the primary guide recipe is loaded and that a freshly built guide has the expected page
 * count and author. Checks run in order through require, so the first failure throws and skips the
 * rest; if all pass, one log line records the counts.
 */
package dev.milavia.huntersledger.guide;

import dev.milavia.huntersledger.HuntersLedger;
import dev.milavia.huntersledger.registry.ModItems;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "huntersledger", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class GuidebookIntegrationVerifier {
    private static final String QA_PROPERTY = "prirofen.guide.integrationTest";
    private static final List<String> MOD_IDS = Arrays.asList(
        "huntersledger", "soulforgedarsenal", "mimicecology", "wardensofthewilds",
        "curseorfortune", "pocketdungeons", "nightfallsiege", "adaptivehostiles",
        "chronorift", "revenantprotocol"
    );

    private GuidebookIntegrationVerifier() {
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // Boolean.getBoolean is true only if the system property exists and equals "true" ignoring
        // case; otherwise every check is skipped.
        if (!Boolean.getBoolean(QA_PROPERTY)) {
            return;
        }
        // Counts how many listed ids are loaded; with nine of the ten present, installed is 9 and
        // the next check throws.
        long installed = MOD_IDS.stream().filter(id -> ModList.get().isLoaded(id)).count();
        require(installed == MOD_IDS.size(), "Expected 10 installed PriroFen mods, found " + installed);
        require("huntersledger".equals(AstorGuidebookItem.primaryProvider()), "Hunter's Ledger was not selected as the unified guide provider");
        require(AstorGuidebookItem.installedSectionCount() == MOD_IDS.size(), "Guide section count is "
            + AstorGuidebookItem.installedSectionCount() + " instead of 10");
        int guideRecipes = 0;
        // Looks up a recipe named by the guide item id in each namespace; if two mods both provide
        // it, guideRecipes ends at 2 and the check fails.
        for (String modId : MOD_IDS) {
            if (event.getServer().getRecipeManager().byKey(ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath(modId, AstorGuidebookItem.ITEM_ID))).isPresent()) {
                guideRecipes++;
            }
        }
        require(guideRecipes == 1, "Expected one active guide recipe, found " + guideRecipes);
        require(event.getServer().getRecipeManager().byKey(ResourceKey.create(Registries.RECIPE, AstorGuidebookItem.GUIDE_ID)).isPresent(),
            "The primary Hunter's Ledger guide recipe was not loaded");
        ItemStack guide = new ItemStack(ModItems.ASTOR_GUIDEBOOK.get());
        // Runs before the content reads below, which count the pages built here.
        AstorGuidebookItem.refreshPages(guide);
        int pages = guide.get(DataComponents.WRITTEN_BOOK_CONTENT).pages().size();
        require(pages == AstorGuidebookItem.expectedPageCount(), "Generated page count is " + pages
            + " instead of " + AstorGuidebookItem.expectedPageCount());
        require("PriroFen".equals(guide.get(DataComponents.WRITTEN_BOOK_CONTENT).author()), "Guide author metadata is missing");
        HuntersLedger.LOGGER.info("ASTOR_GUIDE_INTEGRATION_PASS mods={} sections={} recipes={} pages={} provider={}",
            installed, AstorGuidebookItem.installedSectionCount(), guideRecipes, pages, AstorGuidebookItem.primaryProvider());
    }

    /**
     * The exception message carries a fixed failure prefix, mirroring the pass marker logged on
     * success.
     */
    private static void require(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException("ASTOR_GUIDE_INTEGRATION_FAIL: " + message);
        }
    }
}
