/*
 * Game test that checks the shared guide on a running server. It requires at least one installed
 * section and a selected provider. A freshly refreshed guide must have the page count that
 * expectedPageCount predicts and the expected author. Exactly one provider's guide recipe must be
 * loaded, and it must be this mod's exactly when this mod is the provider. Each check fails the
 * test and returns at once, so only the first failing check is reported.
 */
package dev.milavia.huntersledger.guide;

import dev.milavia.huntersledger.registry.ModItems;

import java.util.Arrays;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.gametest.GameTestHolder;

@GameTestHolder("huntersledger")
public final class GuidebookGameTests {
    @GameTest(template = "huntersledger:empty", timeoutTicks = 20)
    public static void unifiedGuideHasOneProviderAndDynamicPages(GameTestHelper helper) {
        if (AstorGuidebookItem.installedSectionCount() < 1) {
            helper.fail("No installed PriroFen guide section was detected");
            return;
        }
        if (AstorGuidebookItem.primaryProvider().isEmpty()) {
            helper.fail("No primary guide provider was selected");
            return;
        }
        ItemStack guide = new ItemStack(ModItems.ASTOR_GUIDEBOOK.get());
        AstorGuidebookItem.refreshPages(guide);
        // Reads back the component that refreshPages has just set on this stack.
        int pages = guide.get(DataComponents.WRITTEN_BOOK_CONTENT).pages().size();
        if (pages != AstorGuidebookItem.expectedPageCount()) {
            helper.fail("Guide page count mismatch: " + pages + " != " + AstorGuidebookItem.expectedPageCount());
            return;
        }
        if (!"PriroFen".equals(guide.get(DataComponents.WRITTEN_BOOK_CONTENT).author())) {
            helper.fail("Guide author metadata is missing");
            return;
        }

        int loadedGuideRecipes = 0;
        // Looks up a recipe with the guide's id in each provider namespace; this list matches
        // PROVIDER_ORDER. A count above 1 means several providers left their recipe active, and 0
        // means none did.
        for (String modId : Arrays.asList("huntersledger", "soulforgedarsenal", "mimicecology",
                "wardensofthewilds", "curseorfortune", "pocketdungeons", "nightfallsiege",
                "adaptivehostiles", "chronorift", "revenantprotocol")) {
            if (helper.getLevel().getServer().getRecipeManager()
                    .byKey(ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath(modId, AstorGuidebookItem.ITEM_ID)))
                    .isPresent()) {
                loadedGuideRecipes++;
            }
        }
        if (loadedGuideRecipes != 1) {
            helper.fail("Expected exactly one active guide recipe, found " + loadedGuideRecipes);
            return;
        }
        boolean recipeLoaded = helper.getLevel().getServer().getRecipeManager()
                .byKey(ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath("huntersledger", AstorGuidebookItem.ITEM_ID)))
                .isPresent();
        // This mod's recipe must be loaded exactly when this mod is the primary provider.
        if (recipeLoaded != AstorGuidebookItem.isPrimaryProvider("huntersledger")) {
            helper.fail("Conditional guide recipe does not match the selected provider");
            return;
        }
        helper.succeed();
    }

    private GuidebookGameTests() {
    }
}
