// Stand-in for Minecraft's LootItem: an item entry of a pool, with its weight.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;

public final class LootItem {
    private final Item item;
    private int weight = 1;

    private LootItem(Item item) {
        this.item = item;
    }

    public static LootItem lootTableItem(Item item) {
        return new LootItem(item);
    }

    public LootItem setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public Item item() {
        return item;
    }

    public int weight() {
        return weight;
    }
}
