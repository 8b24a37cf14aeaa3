package net.jalrera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.jalrera.content.JalreRaItems;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import standin.Launcher;

/** Starts the mod through the example start, as a user would, and looks up what it registered. */
final class Host {
    static void start(Path gameDir, String loader, String... mods) throws Exception {
        Launcher.main(Stream.concat(Stream.of(loader, gameDir.toString()), Stream.of(mods)).toArray(String[]::new));
    }

    static void write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    /** An id without a namespace is one of the mod's own. */
    static Item item(String id) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id.contains(":") ? id : JalreRa.MOD_ID + ":" + id));
    }

    static ItemStack stack(String id) {
        return new ItemStack(item(id));
    }

    static List<ItemAttributeModifiers.Entry> modifiers(String piece) {
        return ((ItemAttributeModifiers) item(piece).components().get(DataComponents.ATTRIBUTE_MODIFIERS)).modifiers();
    }

    /** The amount of the piece's modifier on the attribute, or null when it has none. */
    static Double modifier(String piece, String attribute) {
        return modifiers(piece).stream()
                .filter(entry -> BuiltInRegistries.ATTRIBUTE.getKey(entry.attribute().value()).equals(ResourceLocation.parse(attribute)))
                .map(entry -> entry.modifier().amount()).findFirst().orElse(null);
    }

    /** What every start must leave behind: the config file, the 90 pieces, the kit menu and the creative tab. */
    static void assertStarted(Path gameDir) throws Exception {
        assertTrue(Files.readString(gameDir.resolve("config/jewelry_reforged.json")).contains("\"allowUnsocketing\": true"));
        assertEquals(90, BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(JalreRa.MOD_ID)).count());
        assertTrue(BuiltInRegistries.MENU.containsKey(JalreRa.id("jewelers_kit")));
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(JalreRa.id("general"));
        assertEquals(JalreRaItems.ALL.stream().map(JalreRaItems.Entry::item).toList(),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(item("copper_ruby_ring"), tab.getIconItem().getItem());
        assertEquals("Jewelry Reforged", tab.getDisplayName().getString());
    }

    private Host() {
    }
}
