/*
 * Builds the shared guidebook as a written book whose pages depend on which of the listed mods are
 * loaded. SECTIONS pairs each mod id with a title key and page keys. refreshPages walks that list
 * to lay out a cover, a contents page with click-to-jump links, and a title page plus content
 * pages for each loaded section, then writes them into the stack. installedSectionCount and
 * expectedPageCount walk the same list and mirror that layout, and primaryProvider picks the first
 * loaded mod in PROVIDER_ORDER so that only one mod acts as provider. Pages are rebuilt each time
 * the item is used, so they follow the current mod list.
 */
package dev.milavia.huntersledger.guide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.WrittenBookItem;
import net.minecraft.world.item.component.WrittenBookContent;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public final class AstorGuidebookItem extends WrittenBookItem {
    /**
     * Item path shared by every provider's copy of the guide. isGuide matches on it under any
     * provider namespace, and the game test builds recipe ids from it.
     */
    public static final String ITEM_ID = "astor_guidebook";
    /**
     * Key of the flag GuidebookEvents stores in a player's persisted data after the first-login
     * handout.
     */
    public static final String RECEIVED_TAG = "PriroFenUnifiedGuideReceived";
    public static final Identifier GUIDE_ID = Identifier.fromNamespaceAndPath("huntersledger", ITEM_ID);

    /**
     * Earlier entries win, because primaryProvider returns the first one that is loaded. isGuide
     * also accepts these as item namespaces.
     */
    private static final List<String> PROVIDER_ORDER = Arrays.asList(
            "huntersledger", "soulforgedarsenal", "mimicecology", "wardensofthewilds",
            "curseorfortune", "pocketdungeons", "nightfallsiege", "adaptivehostiles",
            "chronorift", "revenantprotocol");

    /**
     * This order is the order of the contents entries and of the section pages. Each loaded
     * section adds 1 + pageKeys.size() pages, e.g. 7 for huntersledger with its 6 keys.
     */
    private static final List<ModSpec> SECTIONS = Arrays.asList(
            new ModSpec("huntersledger", "guide.huntersledger.title", Arrays.asList(
                    "guide.huntersledger.overview", "guide.huntersledger.contracts",
                    "guide.huntersledger.elite_traits", "guide.huntersledger.tools",
                    "guide.huntersledger.caches", "guide.huntersledger.progression")),
            new ModSpec("soulforgedarsenal", "guide.soulforgedarsenal.title", Arrays.asList(
                    "guide.soulforgedarsenal.overview", "guide.soulforgedarsenal.dormant_weapons",
                    "guide.soulforgedarsenal.soul_paths", "guide.soulforgedarsenal.blade_and_axe",
                    "guide.soulforgedarsenal.hammer_spear_scythe", "guide.soulforgedarsenal.runes",
                    "guide.soulforgedarsenal.caches", "guide.soulforgedarsenal.progression")),
            new ModSpec("mimicecology", "guide.mimicecology.title", Arrays.asList(
                    "guide.mimicecology.overview", "guide.mimicecology.wild_mimics",
                    "guide.mimicecology.bonding", "guide.mimicecology.upgrades",
                    "guide.mimicecology.hoard_king", "guide.mimicecology.loot",
                    "guide.mimicecology.progression")),
            new ModSpec("wardensofthewilds", "guide.wardensofthewilds.title", Arrays.asList(
                    "guide.wardensofthewilds.overview", "guide.wardensofthewilds.biome_anger",
                    "guide.wardensofthewilds.rituals", "guide.wardensofthewilds.warden_themes",
                    "guide.wardensofthewilds.armor_sets", "guide.wardensofthewilds.caches",
                    "guide.wardensofthewilds.bosses", "guide.wardensofthewilds.progression")),
            new ModSpec("curseorfortune", "guide.curseorfortune.title", Arrays.asList(
                    "guide.curseorfortune.overview", "guide.curseorfortune.sealed_caches",
                    "guide.curseorfortune.feeding_curses", "guide.curseorfortune.purification",
                    "guide.curseorfortune.relics", "guide.curseorfortune.world_events",
                    "guide.curseorfortune.progression")),
            new ModSpec("pocketdungeons", "guide.pocketdungeons.title", Arrays.asList(
                    "guide.pocketdungeons.overview", "guide.pocketdungeons.key_fragments",
                    "guide.pocketdungeons.pocket_keys", "guide.pocketdungeons.themes",
                    "guide.pocketdungeons.rooms_and_bosses", "guide.pocketdungeons.relics",
                    "guide.pocketdungeons.escape", "guide.pocketdungeons.progression")),
            new ModSpec("nightfallsiege", "guide.nightfallsiege.title", Arrays.asList(
                    "guide.nightfallsiege.overview", "guide.nightfallsiege.siege_sigil",
                    "guide.nightfallsiege.defenses", "guide.nightfallsiege.themes",
                    "guide.nightfallsiege.waves", "guide.nightfallsiege.captains",
                    "guide.nightfallsiege.rewards", "guide.nightfallsiege.progression")),
            new ModSpec("adaptivehostiles", "guide.adaptivehostiles.title", Arrays.asList(
                    "guide.adaptivehostiles.overview", "guide.adaptivehostiles.adaptation",
                    "guide.adaptivehostiles.scanner", "guide.adaptivehostiles.field_splicer",
                    "guide.adaptivehostiles.materials", "guide.adaptivehostiles.chimera_set",
                    "guide.adaptivehostiles.apex", "guide.adaptivehostiles.progression")),
            new ModSpec("chronorift", "guide.chronorift.title", Arrays.asList(
                    "guide.chronorift.overview", "guide.chronorift.temporal_mobs",
                    "guide.chronorift.tools", "guide.chronorift.time_anchor",
                    "guide.chronorift.capsules", "guide.chronorift.chronowarden_set",
                    "guide.chronorift.paradox_warden", "guide.chronorift.progression")),
            new ModSpec("revenantprotocol", "guide.revenantprotocol.title", Arrays.asList(
                    "guide.revenantprotocol.overview", "guide.revenantprotocol.death_echoes",
                    "guide.revenantprotocol.investigation_tools", "guide.revenantprotocol.memory_items",
                    "guide.revenantprotocol.reliquaries", "guide.revenantprotocol.oathbound_set",
                    "guide.revenantprotocol.sovereign", "guide.revenantprotocol.progression")));

    public AstorGuidebookItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Rechecks the mod list on every call. Returns an empty string when none of the listed mods is
     * loaded, which the game test treats as a failure.
     */
    public static String primaryProvider() {
        for (String candidate : PROVIDER_ORDER) {
            if (ModList.get().isLoaded(candidate)) {
                return candidate;
            }
        }
        return "";
    }

    /**
     * With huntersledger first in PROVIDER_ORDER, this returns true for "huntersledger" whenever
     * that mod is loaded.
     */
    public static boolean isPrimaryProvider(String modId) {
        return modId.equals(primaryProvider());
    }

    /**
     * Counts loaded sections the same way refreshPages counts them for the cover.
     */
    public static int installedSectionCount() {
        int count = 0;
        for (ModSpec section : SECTIONS) {
            if (ModList.get().isLoaded(section.modId)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Must follow the same layout as refreshPages so the game test can compare the two. E.g. with
     * only huntersledger and chronorift loaded it is 2 + 7 + 9 = 18.
     */
    public static int expectedPageCount() {
        // Cover and contents pages, then a title page plus content pages per loaded section
        int count = 2;
        for (ModSpec section : SECTIONS) {
            if (ModList.get().isLoaded(section.modId)) {
                count += 1 + section.pageKeys.size();
            }
        }
        return count;
    }

    /**
     * Matches any registered item whose path equals ITEM_ID under one of the provider namespaces,
     * so copies from other providers count too. Empty stacks are rejected before the registry
     * lookup.
     */
    public static boolean isGuide(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        Identifier key = ForgeRegistries.ITEMS.getKey(stack.getItem());
        return key != null && ITEM_ID.equals(key.getPath()) && PROVIDER_ORDER.contains(key.getNamespace());
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Pages are rebuilt before the parent handles the use, so the reader sees sections for the
        // mods loaded now rather than when the stack was made.
        refreshPages(stack);
        // An 8-tick cooldown on this stack's item blocks repeated use in quick succession.
        player.getCooldowns().addCooldown(stack, 8);
        return super.use(level, player, hand);
    }

    /**
     * Overwrites title, author, generation, resolved and pages in the stack's written-book content.
     * Other components are left as they are.
     */
    public static void refreshPages(ItemStack stack) {
        List<Filterable<Component>> pages = new ArrayList<>();
        // Counted up front because the cover needs the total before any section page is built.
        int loadedCount = 0;
        for (ModSpec section : SECTIONS) {
            if (ModList.get().isLoaded(section.modId)) {
                loadedCount++;
            }
        }
        // The count is passed as a translation argument, so the language file decides how it is
        // shown.
        MutableComponent cover = Component.translatable("guide.prirofen.welcome", loadedCount)
                .withStyle(ChatFormatting.DARK_AQUA, ChatFormatting.BOLD)
                .append(Component.literal("\n\n"))
                .append(Component.translatable("guide.prirofen.welcome_body")
                        .withStyle(ChatFormatting.DARK_GRAY));
        addPage(pages, cover);

        MutableComponent contents = Component.translatable("guide.prirofen.contents")
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);
        // Section pages start after the cover and contents pages
        int sectionPage = 3;
        for (ModSpec section : SECTIONS) {
            if (!ModList.get().isLoaded(section.modId)) {
                continue;
            }
            // CHANGE_PAGE carries the target page as a string. It must match where the later loop
            // places that section's title page, so both loops must skip the same sections in the
            // same order.
            Style link = Style.EMPTY.withColor(ChatFormatting.DARK_AQUA)
                    .withClickEvent(new ClickEvent(
                            ClickEvent.Action.CHANGE_PAGE,
                            Integer.toString(sectionPage)));
            contents.append(Component.literal("\n• "))
                    .append(Component.translatable(section.titleKey).setStyle(link));
            // Advances by the section's title page plus its content pages. E.g. huntersledger,
            // with 6 keys, moves the next section's link from page 3 to page 10.
            sectionPage += 1 + section.pageKeys.size();
        }
        addPage(pages, contents);

        for (ModSpec section : SECTIONS) {
            if (!ModList.get().isLoaded(section.modId)) {
                continue;
            }
            // The section's title page comes first, then one page per key in list order.
            addPage(pages, Component.translatable(section.titleKey)
                    .withStyle(ChatFormatting.DARK_AQUA, ChatFormatting.BOLD)
                    .append(Component.literal("\n\n"))
                    .append(Component.translatable("guide.prirofen.section_hint")
                            .withStyle(ChatFormatting.GRAY)));
            for (String pageKey : section.pageKeys) {
                addPage(pages, Component.translatable(pageKey));
            }
        }

        // Title, author, generation 0 and the resolved flag are fixed values. The game test checks
        // the author.
        stack.set(DataComponents.WRITTEN_BOOK_CONTENT, new WrittenBookContent(
                Filterable.passThrough("PriroFen Compendium"), "PriroFen", 0, pages, true));
    }

    private static void addPage(List<Filterable<Component>> pages, Component component) {
        // Each page is stored as the component itself. The game tests read the pages back from the
        // written-book content.
        pages.add(Filterable.passThrough(component));
    }

    /**
     * One section of the guide: the mod that must be loaded for it to appear, its title key, and
     * its page keys in order.
     */
    private static final class ModSpec {
        private final String modId;
        private final String titleKey;
        private final List<String> pageKeys;

        private ModSpec(String modId, String titleKey, List<String> pageKeys) {
            this.modId = modId;
            this.titleKey = titleKey;
            this.pageKeys = pageKeys;
        }
    }
}
