// Stand-in for Minecraft's LootPool: rolls, the conditions on them and the weighted entries.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

/**
 * Unlike the game's pool, which also has bonus rolls and item functions, this one keeps only
 * rolls, conditions and entries.
 */
public record LootPool(ConstantValue rolls, List<LootItemRandomChanceCondition> conditions, List<LootItem> entries) {
    public static Builder lootPool() {
        return new Builder();
    }

    public static class Builder {
        private ConstantValue rolls = ConstantValue.exactly(1.0f);
        private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();
        private final List<LootItem> entries = new ArrayList<>();

        public Builder setRolls(ConstantValue rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder when(LootItemRandomChanceCondition condition) {
            conditions.add(condition);
            return this;
        }

        public Builder add(LootItem entry) {
            entries.add(entry);
            return this;
        }

        public LootPool build() {
            return new LootPool(rolls, List.copyOf(conditions), List.copyOf(entries));
        }
    }
}
