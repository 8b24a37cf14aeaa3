/*
 * Prepares the environment before the one start: a partial config file, five items from another
 * mod, and a datapack with salvage files, empty chest loot tables and recipes. After the start,
 * the tests check how the config is merged, which salvage entries survive, how the kit breaks down
 * a foreign item, which jewelry loot pools are injected and which recipes are removed. All tests
 * share the started registries, JalreRa.CONFIG and the Launcher's loaded data. A test that changes
 * config restores it before asserting, so later tests still see the defaults.
 */
package net.jalrera;

import static net.jalrera.Host.item;
import static net.jalrera.Host.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.jalrera.config.ConfigManager;
import net.jalrera.config.JalreRaConfig;
import net.jalrera.content.JalreRaItems;
import net.jalrera.content.Metal;
import net.jalrera.content.SalvageRegistry;
import net.jalrera.screen.JalreRaScreens;
import net.jalrera.screen.JewelersKitScreenHandler;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

/** Config, salvage files, loot and recipes, from a game dir and datapack that are in place before the start. */
class DataTest {
    /**
     * Each of these six chests is expected to gain exactly one pool: a 10% roll over the 9 gold
     * necklaces.
     */
    private static final List<String> COMMON_CHESTS = List.of("simple_dungeon", "abandoned_mineshaft", "stronghold_corridor",
            "stronghold_crossing", "jungle_temple", "desert_pyramid");

    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        // Only iron's ringArmor is set, to 5. Every other value has to come from the defaults
        // during the start.
        Host.write(gameDir.resolve("config/jewelry_reforged.json"), "{\"bonuses\": {\"tiers\": {\"iron\": {\"ringArmor\": 5}}}}");
        for (String id : List.of("old_ring", "old_amulet", "old_band", "odd_band", "bare_band")) {
            // Registered before the start so that the salvage file's item ids resolve when the
            // datapack loads.
            Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("othermod", id), new Item(new Item.Properties()));
        }
        Path data = gameDir.resolve("datapacks/pack/data");
        // Covers each entry form: gem plus base, a socketed piece, a plain base and a non-jewelry
        // target. It also covers an entry with no target and an item that is not registered. Only
        // the first three end up in the map checked by the salvage test.
        Host.write(data.resolve("othermod/jewelry_reforged/salvage/rings.json"), """
                {"entries": [
                  {"item": "othermod:old_ring", "gem": "jewelry:ruby", "base": "jewelry_reforged:iron_ring"},
                  {"item": "othermod:old_amulet", "salvages_to": "jewelry_reforged:gold_jade_necklace"},
                  {"item": "othermod:old_band", "salvages_to": "jewelry_reforged:copper_ring"},
                  {"item": "othermod:odd_band", "salvages_to": "minecraft:diamond"},
                  {"item": "othermod:bare_band"},
                  {"item": "missingmod:ring", "gem": "jewelry:ruby"}
                ]}""");
        // Uses a different top-level key with an empty list, and adds nothing to the mapping.
        Host.write(data.resolve("othermod/jewelry_reforged/salvage/empty.json"), "{\"mappings\": []}");
        for (String chest : COMMON_CHESTS) {
            // Empty tables, so any pool found after the start was injected by the mod.
            Host.write(data.resolve("minecraft/loot_table/chests/" + chest + ".json"), "{}");
        }
        Host.write(data.resolve("minecraft/loot_table/chests/end_city_treasure.json"), "{}");
        // The igloo chest is not a target and must stay without pools.
        Host.write(data.resolve("minecraft/loot_table/chests/igloo_chest.json"), "{}");
        // Jewelry recipes from the base mod. Only jewelers_kit is expected to survive, next to the
        // vanilla diamond_sword.
        for (String recipe : List.of("copper_ring", "emerald_necklace", "ruby_necklace", "netherite_jade_ring", "jewelers_kit")) {
            Host.write(data.resolve("jewelry/recipe/" + recipe + ".json"), "{}");
        }
        Host.write(data.resolve("minecraft/recipe/diamond_sword.json"), "{}");
        Host.start(gameDir, "fabric");
    }

    @Test
    void aPartialConfigKeepsItsValuesGainsTheRestAndReachesTheItems() throws Exception {
        // The file is read after the start, so it shows what the start wrote back: iron's 5 kept
        // and the missing keys filled in.
        String written = Files.readString(gameDir.resolve("config/jewelry_reforged.json"));
        JalreRaConfig config = ConfigManager.load(gameDir.resolve("config"));
        // A fresh load of the rewritten file keeps the explicit value and fills iron's critChance
        // with its 0.02 default.
        assertEquals(5.0, config.bonuses.tiers.get("iron").ringArmor);
        assertEquals(0.02, config.bonuses.tiers.get("iron").critChance);
        assertEquals(Metal.NETHERITE.armor, config.bonuses.tiers.get("netherite").ringArmor);
        assertTrue(written.contains("\"goldNecklaceChance\": 0.1") && written.contains("\"allowUnsocketing\": true"), written);
        // The config reaches the item components: iron_ring carries armor 5 while copper_ring
        // keeps its 0.5 default.
        assertEquals(5.0, Host.modifier("iron_ring", "generic.armor"));
        assertEquals(0.5, Host.modifier("copper_ring", "generic.armor"));
    }

    @Test
    void anEmptyOrMalformedConfigGivesTheDefaults() throws Exception {
        // An empty file and a truncated object must both fall back to the full set of defaults.
        for (String text : List.of("", "{\"bonuses\": ")) {
            // Written to a separate directory so the started game's config file stays as the other
            // tests expect.
            Host.write(gameDir.resolve("other/jewelry_reforged.json"), text);
            JalreRaConfig config = ConfigManager.load(gameDir.resolve("other"));
            assertEquals(Set.of("copper", "iron", "gold", "diamond", "netherite"), config.bonuses.tiers.keySet());
            assertEquals(Metal.IRON.armor, config.bonuses.tiers.get("iron").ringArmor);
            assertTrue(config.kit.allowUnsocketing);
        }
    }

    @Test
    void salvageFilesMapForeignItemsAndSkipWhatTheyCannotUse() {
        Map<Item, SalvageRegistry.Mapping> entries = SalvageRegistry.entries();
        // old_amulet's socketed target splits into its jade gem and gold_necklace base. old_band's
        // plain base gets Items.AIR as its gem. The odd_band, bare_band and missingmod entries are
        // dropped.
        assertEquals(Map.of(
                item("othermod:old_ring"), new SalvageRegistry.Mapping(item("jewelry:ruby"), item("iron_ring")),
                item("othermod:old_amulet"), new SalvageRegistry.Mapping(item("jewelry:jade"), item("gold_necklace")),
                item("othermod:old_band"), new SalvageRegistry.Mapping(Items.AIR, item("copper_ring"))), entries);
    }

    @Test
    void theKitTakesAMappedForeignItemApart() {
        // The menu is created directly from its type, with no kit block. Slot 2 takes the piece,
        // and slots 3 and 4 show gem and base.
        JewelersKitScreenHandler menu = JalreRaScreens.JEWELERS_KIT.create(1, new Player(new Level(false)).getInventory());
        assertTrue(menu.getSlot(2).mayPlace(stack("othermod:old_ring")));
        menu.getSlot(2).set(stack("othermod:old_ring"));
        assertEquals(item("jewelry:ruby"), menu.getSlot(3).getItem().getItem());
        assertEquals(item("iron_ring"), menu.getSlot(4).getItem().getItem());
    }

    @Test
    void chestLootGainsJewelryPools() {
        for (String chest : COMMON_CHESTS) {
            // Pools are looked up under the minecraft namespace, for example
            // minecraft:chests/simple_dungeon.
            List<LootPool> pools = table("chests/" + chest).pools();
            assertEquals(1, pools.size());
            assertPool(pools.get(0), 0.10f, Metal.GOLD, JalreRaItems.NECKLACE, 9);
        }
        List<LootPool> endCity = table("chests/end_city_treasure").pools();
        assertEquals(2, endCity.size());
        // The end city gains two pools over all 18 pieces of one metal: diamond at 12% and
        // netherite at 3%.
        assertPool(endCity.get(0), 0.12f, Metal.DIAMOND, null, 18);
        assertPool(endCity.get(1), 0.03f, Metal.NETHERITE, null, 18);
        assertEquals(List.of(), table("chests/igloo_chest").pools());
    }

    @Test
    void noLootIsAddedWhenInjectionIsOff() throws Exception {
        // Turns injection off and reloads the data. Injection is turned back on and the data
        // reloaded before the assertion runs, so a failure does not leave other tests without
        // loot.
        JalreRa.CONFIG.loot.injectIntoLoot = false;
        Launcher.loadData();
        // Sums the pools across every loaded table. All datapack tables are empty, so any pool
        // would have been injected.
        int added = Launcher.lootTables.values().stream().mapToInt(table -> table.pools().size()).sum();
        JalreRa.CONFIG.loot.injectIntoLoot = true;
        Launcher.loadData();
        assertEquals(0, added);
    }

    @Test
    void theMixinTakesOutTheBaseModsJewelryRecipes() {
        // Of the five jewelry-namespace recipes only the kit remains, and recipes in other
        // namespaces are untouched.
        assertEquals(Set.of(ResourceLocation.parse("jewelry:jewelers_kit"), ResourceLocation.parse("minecraft:diamond_sword")),
                Launcher.recipes.getRecipeIds());
    }

    private static LootTable table(String path) {
        return Launcher.lootTables.get(ResourceLocation.withDefaultNamespace(path));
    }

    private static void assertPool(LootPool pool, float chance, Metal metal, String slot, int size) {
        // Every pool rolls once, and its first condition is the random chance being checked.
        assertEquals(1.0f, pool.rolls().value());
        assertEquals(chance, pool.conditions().get(0).probability());
        List<Item> expected = new ArrayList<>();
        // Builds the expected items in JalreRaItems.ALL order, filtered by metal and, when a slot
        // is given, by slot. A null slot takes every slot, which gives 18 for diamond.
        JalreRaItems.ALL.stream().filter(e -> e.metal() == metal && (slot == null || e.slot().equals(slot)))
                .forEach(e -> expected.add(e.item()));
        // Guards the filter itself, so a wrong metal or slot cannot pass with a matching but wrong
        // list.
        assertEquals(size, expected.size());
        assertEquals(expected, pool.entries().stream().map(LootItem::item).toList());
        // Weight 1 on every entry gives each piece in the pool an equal share.
        assertTrue(pool.entries().stream().allMatch(entry -> entry.weight() == 1));
    }
}
