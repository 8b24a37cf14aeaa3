package net.jalrera.neoforge.accessories;

import io.wispforest.accessories.api.components.AccessoriesDataComponents;
import io.wispforest.accessories.api.components.AccessoryItemAttributeModifiers;

import net.jalrera.content.JalreRaItems;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Makes jewelry items Accessories items, moving their attribute modifiers into the
 * Accessories attributes component for the given slot. Called only when the accessories
 * mod is loaded, since this class references Accessories API classes.
 */
public final class AccessoriesSupport {

    /**
     * Swaps the item factory. Every attribute modifier is re-added for the given slot and stored
     * in the Accessories attributes component on the item properties.
     */
    public static void setup() {
        JalreRaItems.factory = (settings, attributes, slot) -> {
            AccessoryItemAttributeModifiers.Builder builder = AccessoryItemAttributeModifiers.builder();
            for (ItemAttributeModifiers.Entry entry : attributes.modifiers()) {
                // The builder is reassigned from each call's return value rather than mutated in
                // place.
                builder = builder.addForSlot(entry.attribute(), entry.modifier(), slot, true);
            }
            return new JalreRaAccessoryItem(
                    settings.component(AccessoriesDataComponents.ATTRIBUTES, builder.build()));
        };
    }

    private AccessoriesSupport() {
    }
}
