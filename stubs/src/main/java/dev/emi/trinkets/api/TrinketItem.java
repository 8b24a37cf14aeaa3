// Stand-in for Trinkets' TrinketItem: an item worn in a trinket slot.
package dev.emi.trinkets.api;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class TrinketItem extends Item {
    public TrinketItem(Item.Properties settings) {
        super(settings);
    }

    public Multimap<Holder<Attribute>, AttributeModifier> getModifiers(ItemStack stack, SlotReference slot,
            LivingEntity entity, ResourceLocation slotIdentifier) {
        // Always empty here; the Trinkets default gathers the attribute modifiers stored on the
        // stack.
        return ArrayListMultimap.create();
    }
}
