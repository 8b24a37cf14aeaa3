// Stand-in for Minecraft's BuiltInRegistries, holding the vanilla content the mod looks up.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(ResourceLocation.withDefaultNamespace("air"));
    public static final Registry<Item> ITEM = new Registry<>(ResourceLocation.withDefaultNamespace("air"));
    public static final Registry<Attribute> ATTRIBUTE = new Registry<>(null);
    public static final Registry<MenuType<?>> MENU = new Registry<>(null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(null);

    static {
        Registry.register(BLOCK, ResourceLocation.withDefaultNamespace("air"), new Block());
        // Only these three items exist here, so get on any other vanilla item id gives air.
        for (String item : new String[] {"air", "diamond", "emerald"}) {
            Registry.register(ITEM, ResourceLocation.withDefaultNamespace(item), new Item(new Item.Properties()));
        }
        for (String attribute : new String[] {"armor", "armor_toughness", "max_health", "attack_damage", "attack_speed",
                "movement_speed"}) {
            Registry.register(ATTRIBUTE, ResourceLocation.withDefaultNamespace("generic." + attribute),
                    new Attribute("attribute.name.generic." + attribute));
        }
    }
}
