/*
 * Starts the mod under NeoForge with JEI and Accessories, after registering a foreign ring and a
 * datapack salvage entry that maps it to a ruby alone. The tests check the shared start results
 * and the kit screen. They also check JEI's socketing and breakdown categories with their layouts,
 * the breakdown category being empty when unsocketing is off, and that every piece is an accessory
 * with slot-bound modifiers.
 */
package net.jalrera;

import static net.jalrera.Host.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.wispforest.accessories.api.components.AccessoriesDataComponents;
import io.wispforest.accessories.api.components.AccessoryItemAttributeModifiers;
import java.nio.file.Path;
import java.util.List;

import mezz.jei.library.runtime.JeiRuntime;
import net.jalrera.client.JewelersKitScreen;
import net.jalrera.content.JalreRaItems;
import net.jalrera.neoforge.accessories.JalreRaAccessoryItem;
import net.jalrera.neoforge.compat.jei.JewelersKitBreakdownCategory;
import net.jalrera.neoforge.compat.jei.JewelersKitCategory;
import net.jalrera.neoforge.compat.jei.JewelryReforgedJeiPlugin;
import net.jalrera.screen.JalreRaScreens;
import net.jalrera.screen.JewelersKitScreenHandler;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

class NeoForgeStartTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        // Another mod's ring, and a datapack that says it salvages to a ruby alone.
        Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse("othermod:old_ring"), new Item(new Item.Properties()));
        // An entry with a gem but no base, so its breakdown shows a single output.
        Host.write(gameDir.resolve("datapacks/pack/data/othermod/jewelry_reforged/salvage/rings.json"),
                "{\"entries\": [{\"item\": \"othermod:old_ring\", \"gem\": \"jewelry:ruby\"}]}");
        // The loader name selects the NeoForge path. The "jei" and "accessories" arguments turn on
        // those integrations.
        Host.start(gameDir, "neoforge", "jei", "accessories");
    }

    @Test
    void startRegistersConfigItemsMenuTabAndScreen() throws Exception {
        Host.assertStarted(gameDir);
        Player player = new Player(new Level(false));
        JewelersKitScreenHandler menu = JalreRaScreens.JEWELERS_KIT.create(1, player.getInventory());
        // The menu type is bound to JewelersKitScreen, so creating a screen for it yields that
        // class.
        assertInstanceOf(JewelersKitScreen.class, MenuScreens.create(menu, player.getInventory(), Component.literal("kit")));
    }

    @Test
    void jeiShowsSocketingAndBreakdownWithTheKitAsCatalyst() {
        assertEquals(80, Launcher.jei.recipes.get(JewelersKitCategory.RECIPE_TYPE).size());
        List<Object> breakdown = Launcher.jei.recipes.get(JewelersKitBreakdownCategory.RECIPE_TYPE);
        // 81 breakdowns: one per socketed piece, which matches the 80 socket recipes, plus the one
        // foreign mapping.
        assertEquals(81, breakdown.size());
        for (var type : List.of(JewelersKitCategory.RECIPE_TYPE, JewelersKitBreakdownCategory.RECIPE_TYPE)) {
            assertEquals(item("jewelry:jewelers_kit"), Launcher.jei.catalysts.get(type).get(0).getItem());
        }
        // The piece sits centred on the left at y 13, with the gem above at y 3 and the base below
        // at y 25 in the output column.
        assertEquals(List.of("INPUT 1,13 copper_ruby_ring", "OUTPUT 71,3 ruby", "OUTPUT 71,25 copper_ring"),
                layout(breakdown.get(0)));
        // The foreign mapping comes last, after all 80 of the mod's own pieces.
        JalreRaItems.BreakdownRecipe foreign = (JalreRaItems.BreakdownRecipe) breakdown.get(80);
        assertEquals(item("othermod:old_ring"), foreign.complete());
        // With no base in its entry, only the ruby output slot is laid out.
        assertEquals(List.of("INPUT 1,13 old_ring", "OUTPUT 71,3 ruby"), layout(foreign));
    }

    @Test
    void noBreakdownRecipesWhenUnsocketingIsOff() {
        JalreRa.CONFIG.kit.allowUnsocketing = false;
        // The runtime is built while unsocketing is off, and the flag is restored before the
        // asserts so the other tests keep the default.
        JeiRuntime runtime = new JeiRuntime(List.of(new JewelryReforgedJeiPlugin()));
        JalreRa.CONFIG.kit.allowUnsocketing = true;
        assertEquals(List.of(), runtime.recipes.get(JewelersKitBreakdownCategory.RECIPE_TYPE));
        // Socketing recipes do not depend on the flag and stay at 80.
        assertEquals(80, runtime.recipes.get(JewelersKitCategory.RECIPE_TYPE).size());
    }

    @Test
    void everyPieceIsAnAccessoryWithItsModifiersForItsSlot() {
        for (JalreRaItems.Entry entry : JalreRaItems.ALL) {
            assertInstanceOf(JalreRaAccessoryItem.class, entry.item());
            AccessoryItemAttributeModifiers modifiers =
                    (AccessoryItemAttributeModifiers) entry.item().components().get(AccessoriesDataComponents.ATTRIBUTES);
            // Every modifier on a piece is bound to that piece's own accessory slot name.
            assertTrue(modifiers.modifiers().stream().allMatch(modifier -> modifier.slotName().equals(entry.slot())));
        }
        AccessoryItemAttributeModifiers ruby =
                (AccessoryItemAttributeModifiers) item("iron_ruby_ring").components().get(AccessoriesDataComponents.ATTRIBUTES);
        // The iron ruby ring gets 1.0 armor from its iron base and 0.02 attack damage from the
        // ruby, both on the ring slot.
        assertEquals(List.of("minecraft:generic.armor 1.0 ring", "minecraft:generic.attack_damage 0.02 ring"),
                ruby.modifiers().stream().map(modifier -> BuiltInRegistries.ATTRIBUTE.getKey(modifier.attribute().value())
                        + " " + modifier.modifier().amount() + " " + modifier.slotName()).toList());
    }

    private static List<String> layout(Object recipe) {
        // Always lays out as a breakdown recipe, so it fits only objects from the breakdown
        // category.
        return Launcher.jei.layout(JewelersKitBreakdownCategory.RECIPE_TYPE, (JalreRaItems.BreakdownRecipe) recipe).stream()
                .map(slot -> slot.role() + " " + slot.x() + "," + slot.y() + " "
                        + BuiltInRegistries.ITEM.getKey(slot.stacks().get(0).getItem()).getPath()).toList();
    }
}
