package net.jalrera.content;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** One attribute modifier declared by a gem. */
public record StatModifier(String attributeId, AttributeModifier.Operation operation, double value) {
}
