/*
 * Adds jewelry to vanilla chest loot tables through the loot-table modify event. As each table is
 * built, the callback reads the loot config, matches the table id against the fixed ids below, and
 * appends chance-gated pools whose items are taken from JalreRaItems.ALL. Item registration must
 * therefore already have filled that list.
 */
package net.jalrera.content;

import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.jalrera.JalreRa;
import net.jalrera.config.JalreRaConfig;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

/**
 * Seeds gold necklaces into common loot chests and the diamond and netherite jewelry into the End City treasure chest.
 * Chances are configurable.
 */
public final class LootInjection {
    /**
     * Each of these chests gets one extra pool holding every gold necklace, plain or gemmed.
     */
    private static final Set<ResourceLocation> COMMON_DUNGEON_TABLES = Set.of(
            ResourceLocation.fromNamespaceAndPath("minecraft", "chests/simple_dungeon"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "chests/abandoned_mineshaft"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "chests/stronghold_corridor"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "chests/stronghold_crossing"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "chests/jungle_temple"),
            ResourceLocation.fromNamespaceAndPath("minecraft", "chests/desert_pyramid")
    );
    private static final ResourceLocation END_CITY_TREASURE =
            ResourceLocation.fromNamespaceAndPath("minecraft", "chests/end_city_treasure");

    public static void register() {
        // The config is read inside the callback, so the values in effect when tables load are the
        // ones used.
        LootTableEvents.MODIFY.register((key, tableBuilder, source) -> {
            JalreRaConfig.Loot loot = JalreRa.CONFIG.loot;
            if (!loot.injectIntoLoot) return;

            ResourceLocation id = key.location();
            if (COMMON_DUNGEON_TABLES.contains(id)) {
                tableBuilder.pool(chancePool(goldNecklaces(), loot.goldNecklaceChance));
            } else if (END_CITY_TREASURE.equals(id)) {
                // Diamond and netherite get separate pools, so each rolls its own chance and one
                // chest can receive one of each.
                tableBuilder.pool(chancePool(tierItems(Metal.DIAMOND), loot.diamondChance));
                tableBuilder.pool(chancePool(tierItems(Metal.NETHERITE), loot.netheriteChance));
            }
        });
    }

    private static LootPool chancePool(List<Item> items, double chance) {
        // The chance condition gates the whole pool. On success, one item is drawn with equal
        // weight, so with chance 0.1 and four items, each lands about 2.5% of the time.
        LootPool.Builder pool = LootPool.lootPool()
                .setRolls(ConstantValue.exactly(1.0f))
                .when(LootItemRandomChanceCondition.randomChance((float) chance));
        for (Item item : items) {
            pool.add(LootItem.lootTableItem(item).setWeight(1));
        }
        return pool.build();
    }

    private static List<Item> goldNecklaces() {
        return JalreRaItems.ALL.stream()
                .filter(e -> e.metal() == Metal.GOLD && e.slot().equals(JalreRaItems.NECKLACE))
                .map(JalreRaItems.Entry::item).toList();
    }

    /**
     * Includes rings and necklaces, plain and gemmed, of the given tier.
     */
    private static List<Item> tierItems(Metal metal) {
        return JalreRaItems.ALL.stream()
                .filter(e -> e.metal() == metal)
                .map(JalreRaItems.Entry::item).toList();
    }

    private LootInjection() {
    }
}
