/*
 * Starts the mod under Fabric with JEI present and no attribute mods. The tests check the shared
 * start results, the JEI socketing recipes with their slot layout, and the vanilla fallback
 * attributes that gems and bases use.
 */
package net.jalrera;

import static net.jalrera.Host.item;
import static net.jalrera.Host.modifier;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Path;
import java.util.List;

import mezz.jei.library.runtime.JeiRuntime;
import net.jalrera.content.JalreRaItems;
import net.jalrera.fabric.compat.jei.JewelersKitCategory;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

class FabricStartTest {
    @TempDir
    static Path gameDir;

    @BeforeAll
    static void start() throws Exception {
        // The extra "jei" argument makes the launcher run the JEI integration, so Launcher.jei is
        // filled.
        Host.start(gameDir, "fabric", "jei");
    }

    @Test
    void startRegistersConfigItemsMenuAndTab() throws Exception {
        // Config file, 90 pieces, kit menu and creative tab, as Host.assertStarted checks for
        // every start.
        Host.assertStarted(gameDir);
    }

    @Test
    void jeiShowsEverySocketRecipeWithTheKitAsCatalyst() {
        List<Object> recipes = Launcher.jei.recipes.get(JewelersKitCategory.RECIPE_TYPE);
        // One socket recipe per socketed piece, with copper ring plus ruby coming first.
        assertEquals(80, recipes.size());
        assertEquals(item("jewelry:jewelers_kit"), Launcher.jei.catalysts.get(JewelersKitCategory.RECIPE_TYPE).get(0).getItem());
        JalreRaItems.SocketRecipe recipe = (JalreRaItems.SocketRecipe) recipes.get(0);
        assertEquals(new JalreRaItems.SocketRecipe(item("copper_ring"), item("jewelry:ruby"), item("copper_ruby_ring")), recipe);
        List<JeiRuntime.Slot> slots = Launcher.jei.layout(JewelersKitCategory.RECIPE_TYPE, recipe);
        // The base sits at x 1 and the gem at x 23 in the input row, and the result is at x 71.
        assertEquals(List.of("INPUT 1,5 copper_ring", "INPUT 23,5 ruby", "OUTPUT 71,5 copper_ruby_ring"),
                slots.stream().map(slot -> slot.role() + " " + slot.x() + "," + slot.y() + " " + path(slot.stacks().get(0))).toList());
    }

    @Test
    void withoutOptionalAttributeModsDiamondAndEmeraldGiveVanillaSpeeds() {
        // With critical_strike absent, the diamond falls back to 0.02 attack speed and the emerald
        // to 0.02 movement speed.
        assertEquals(0.02, modifier("iron_diamond_ring", "generic.attack_speed"));
        assertEquals(0.02, modifier("iron_emerald_necklace", "generic.movement_speed"));
        // Topaz falls back to 1.0 armor and adds no spell power, because the spell_power
        // attributes are not registered here.
        assertEquals(1.0, modifier("iron_topaz_ring", "generic.armor"));
        assertNull(modifier("iron_topaz_ring", "spell_power:arcane"));
        assertNull(modifier("iron_jade_ring", "ranged_weapon:damage"));
        // Armor toughness comes only from the diamond base, at 0.5. Iron gives none.
        assertNull(modifier("iron_ring", "generic.armor_toughness"));
        assertEquals(0.5, modifier("diamond_ring", "generic.armor_toughness"));
    }

    private static String path(ItemStack stack) {
        // Path only, so the layout strings read "ruby" rather than "jewelry:ruby".
        return net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
    }
}
