// Stand-in for Accessories' AccessoryItemAttributeModifiers: attribute modifiers, each for a named slot.
package io.wispforest.accessories.api.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record AccessoryItemAttributeModifiers(List<Entry> modifiers) {
    public static Builder builder() {
        return new Builder();
    }

    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, String slotName, boolean isStackable) {
    }

    public static class Builder {
        private final List<Entry> entries = new ArrayList<>();

        public Builder addForSlot(Holder<Attribute> attribute, AttributeModifier modifier, String slotName,
                boolean isStackable) {
            entries.add(new Entry(attribute, modifier, slotName, isStackable));
            return this;
        }

        public AccessoryItemAttributeModifiers build() {
            return new AccessoryItemAttributeModifiers(List.copyOf(entries));
        }
    }
}
