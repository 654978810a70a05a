package dev.milavia.huntersledger.guide;

import dev.milavia.huntersledger.registry.ModItems;

import java.util.Arrays;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.gametest.GameTestHolder;

@GameTestHolder("huntersledger")
public final class GuidebookGameTests {
    /**
     * Runs in the "huntersledger:empty" structure with a 20-tick timeout.
     */
    @GameTest(m_177046_ = "huntersledger:empty", m_177042_ = 20)
    public static void unifiedGuideHasOneProviderAndDynamicPages(GameTestHelper helper) {
        // Fails instead of passing when no section is installed, since the remaining checks would
        // prove nothing.
        if (AstorGuidebookItem.installedSectionCount() < 1) {
            helper.m_177284_("No installed PriroFen guide section was detected");
            return;
        }
        if (AstorGuidebookItem.primaryProvider().isEmpty()) {
            helper.m_177284_("No primary guide provider was selected");
            return;
        }
        ItemStack guide = new ItemStack(ModItems.ASTOR_GUIDEBOOK.get());
        AstorGuidebookItem.refreshPages(guide);
        // Tag type 8 is a string tag
        int pages = guide.m_41784_().m_128437_("pages", 8).size();
        // Checks that refreshPages and expectedPageCount agree on the page layout.
        if (pages != AstorGuidebookItem.expectedPageCount()) {
            helper.m_177284_("Guide page count mismatch: " + pages + " != " + AstorGuidebookItem.expectedPageCount());
            return;
        }
        if (!"PriroFen".equals(guide.m_41784_().m_128461_("author"))) {
            helper.m_177284_("Guide author metadata is missing");
            return;
        }

        int loadedGuideRecipes = 0;
        // Same ids as PROVIDER_ORDER; the two lists must be changed together.
        for (String modId : Arrays.asList("huntersledger", "soulforgedarsenal", "mimicecology",
                "wardensofthewilds", "curseorfortune", "pocketdungeons", "nightfallsiege",
                "adaptivehostiles", "chronorift", "revenantprotocol")) {
            if (helper.m_177100_().m_7654_().m_129894_()
                    .m_44043_(new ResourceLocation(modId, AstorGuidebookItem.ITEM_ID))
                    .isPresent()) {
                loadedGuideRecipes++;
            }
        }
        // Across all providers, exactly one recipe with path ITEM_ID may be loaded.
        if (loadedGuideRecipes != 1) {
            helper.m_177284_("Expected exactly one active guide recipe, found " + loadedGuideRecipes);
            return;
        }
        boolean recipeLoaded = helper.m_177100_().m_7654_().m_129894_()
                .m_44043_(new ResourceLocation("huntersledger", AstorGuidebookItem.ITEM_ID))
                .isPresent();
        // This mod's own recipe must be loaded exactly when huntersledger is the primary provider.
        if (recipeLoaded != AstorGuidebookItem.isPrimaryProvider("huntersledger")) {
            helper.m_177284_("Conditional guide recipe does not match the selected provider");
            return;
        }
        // Reached only after every check has passed.
        helper.m_177412_();
    }

    private GuidebookGameTests() {
    }
}
