/*
 * Starts the mod under Fabric with Trinkets, then checks that every piece is a trinket item. It
 * also checks that a piece's modifiers are keyed to the slot it is worn in, and how the tooltip
 * words flat and percentage bonuses.
 */
package net.jalrera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import dev.emi.trinkets.api.SlotReference;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.jalrera.content.JalreRaItems;
import net.jalrera.fabric.trinkets.JalreRaTrinketItem;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TrinketsTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        // The "trinkets" argument makes the Fabric start build every piece as a
        // JalreRaTrinketItem.
        Host.start(gameDir, "fabric", "trinkets");
    }

    @Test
    void everyPieceIsATrinketWhoseModifiersAreScopedToTheSlot() {
        JalreRaItems.ALL.forEach(entry -> assertInstanceOf(JalreRaTrinketItem.class, entry.item()));
        JalreRaTrinketItem ring = (JalreRaTrinketItem) Host.item("iron_ruby_ring");
        Set<String> modifiers = new HashSet<>();
        // Asks for the modifiers as if the ring were worn in trinkets:hand/ring. Each entry is
        // flattened to attribute, id, amount and operation.
        ring.getModifiers(Host.stack("iron_ruby_ring"), new SlotReference(0), null, ResourceLocation.parse("trinkets:hand/ring"))
                .forEach((attribute, modifier) -> modifiers.add(BuiltInRegistries.ATTRIBUTE.getKey(attribute.value()) + " "
                        + modifier.id() + " " + modifier.amount() + " " + modifier.operation()));
        // The modifier ids are the slot id with the mod's base_bonus or gem_bonus suffix. The
        // base's armor adds flat, while the gem's 0.02 attack damage multiplies the base value.
        assertEquals(Set.of(
                "minecraft:generic.armor trinkets:hand/ring_jewelry_reforged_base_bonus 1.0 ADD_VALUE",
                "minecraft:generic.attack_damage trinkets:hand/ring_jewelry_reforged_gem_bonus 0.02 ADD_MULTIPLIED_BASE"),
                modifiers);
    }

    @Test
    void tooltipShowsFlatAndPercentBonusesWhenEquipped() {
        // Flat amounts are shown as numbers, such as +2 max health. The emerald's 0.02 multiplier
        // is shown as +2%.
        assertEquals(List.of("When equipped:", " +2 attribute.name.generic.max_health", " +2% attribute.name.generic.movement_speed"),
                tooltip(Host.item("iron_emerald_necklace")));
        // The plain gold ring lists only its base bonus of 1.5 armor.
        assertEquals(List.of("When equipped:", " +1.5 attribute.name.generic.armor"), tooltip(Host.item("gold_ring")));
    }

    private static List<String> tooltip(Item item) {
        List<Component> lines = new ArrayList<>();
        // The stack is rebuilt from the item's full registry id, which Host.item accepts because
        // it contains a colon.
        item.appendHoverText(Host.stack(BuiltInRegistries.ITEM.getKey(item).toString()), Item.TooltipContext.EMPTY, lines,
                TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }
}
