/*
 * Checks a guidebook item that several mods can share. The item must be registered under GUIDE_ID,
 * and after refreshPages fills a stack it must carry written-book content with the expected page
 * count and author. The test then looks up a guide recipe in each provider namespace and requires
 * exactly one to be loaded. It also requires the local recipe to exist only when primaryProvider()
 * reports huntersledger.
 */
package dev.prirofen.generatedguide.huntersledger.gametest;

import dev.milavia.huntersledger.guide.AstorGuidebookItem;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("huntersledger")
@PrefixGameTestTemplate(false)
public final class AstorGuideGameTests {
    /**
     * These are the namespaces probed for the guide recipe under the path ITEM_ID; a namespace
     * missing from this list is never counted.
     */
    private static final List<String> PROVIDERS = List.of(
            "huntersledger",
            "soulforgedarsenal",
            "mimicecology",
            "wardensofthewilds",
            "curseorfortune",
            "pocketdungeons",
            "nightfallsiege",
            "adaptivehostiles",
            "chronorift",
            "revenantprotocol"
    );

    @GameTest(template = "empty", timeoutTicks = 20)
    public static void unifiedGuideUsesOneDynamicVolume(GameTestHelper helper) {
        // orElse(null) turns a missing registration into a failed instanceof assertion instead of
        // an exception.
        Item item = BuiltInRegistries.ITEM.getOptional(AstorGuidebookItem.GUIDE_ID).orElse(null);
        helper.assertTrue(item instanceof AstorGuidebookItem,
                "PriroFen guide item was not registered");
        ItemStack guide = new ItemStack(item);
        // Page content is read only after refreshPages has written it onto this fresh stack.
        AstorGuidebookItem.refreshPages(guide);

        WrittenBookContent content = guide.get(DataComponents.WRITTEN_BOOK_CONTENT);
        helper.assertTrue(content != null, "Guide has no written-book component");
        // expectedPageCount must stay in step with the number of pages refreshPages writes for the
        // installed sections.
        helper.assertTrue(content.pages().size() == AstorGuidebookItem.expectedPageCount(),
                "Guide page count does not match installed sections");
        helper.assertTrue("PriroFen".equals(content.author()), "Guide author metadata is missing");

        // Exactly one provider namespace should contribute the shared guide recipe.
        int loadedRecipes = 0;
        // If two providers both supply the recipe, loadedRecipes is 2 and the test fails; if none
        // does, it is 0 and the test also fails.
        for (String provider : PROVIDERS) {
            Identifier id = Identifier.fromNamespaceAndPath(provider, AstorGuidebookItem.ITEM_ID);
            ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, id);
            if (helper.getLevel().getServer().getRecipeManager().byKey(key).isPresent()) {
                loadedRecipes++;
            }
        }
        helper.assertTrue(loadedRecipes == 1,
                "Expected exactly one active guide recipe, found " + loadedRecipes);

        ResourceKey<Recipe<?>> localKey = ResourceKey.create(Registries.RECIPE, AstorGuidebookItem.GUIDE_ID);
        boolean localRecipe = helper.getLevel().getServer().getRecipeManager().byKey(localKey).isPresent();
        // This compares two booleans, so it passes when the local recipe exists and huntersledger
        // is primary, or when neither holds. For example, a local recipe present while another
        // provider is primary fails.
        helper.assertTrue(localRecipe == "huntersledger".equals(AstorGuidebookItem.primaryProvider()),
                "Local guide recipe does not match selected primary provider");
        helper.succeed();
    }

    private AstorGuideGameTests() {
    }
}
