/*
 * Trinkets item that adds a configurable set of attribute modifiers to whatever the base trinket
 * grants, and lists them in its tooltip. The set starts empty and is replaced through
 * setModifiers, which the factory in TrinketsSupport calls right after construction; getModifiers
 * and appendHoverText both read the current set. Each modifier id is rewritten per slot when
 * equipped, and the tooltip shows non-additive operations as percentages.
 */
package net.jalrera.fabric.trinkets;

import com.google.common.collect.Multimap;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketItem;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.core.Holder;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * A Trinkets-slot jewelry item with its own attribute modifiers and a tooltip derived from them.
 * Created by the item factory installed in {@link TrinketsSupport}.
 */
public class JalreRaTrinketItem extends TrinketItem {

	/**
	 * Empty by default, so an item whose modifiers were never set adds nothing to the base
	 * modifiers and shows no extra tooltip lines.
	 */
	private ItemAttributeModifiers modifiers = ItemAttributeModifiers.builder().build();

	public JalreRaTrinketItem(Item.Properties settings) {
		super(settings);
	}

	public void setModifiers(ItemAttributeModifiers modifiers) {
		this.modifiers = modifiers;
	}

	@Override
	public Multimap<Holder<Attribute>, AttributeModifier> getModifiers(ItemStack stack, SlotReference slot,
			LivingEntity entity, ResourceLocation slotIdentifier) {
		// Starts from the base trinket's modifiers and appends this item's on top of them.
		Multimap<Holder<Attribute>, AttributeModifier> result =
				super.getModifiers(stack, slot, entity, slotIdentifier);
		for (var entry : modifiers.modifiers()) {
			ResourceLocation origId = entry.modifier().id();
			// Scope the modifier id to the slot so the same item in different slots doesn't collide
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(slotIdentifier.getNamespace(), slotIdentifier.getPath()
					+ "_" + origId.getNamespace() + "_" + origId.getPath());
			// For example, slot id a:b with modifier id c:d gives a:b_c_d; amount and operation
			// are copied unchanged.
			result.put(entry.attribute(),
					new AttributeModifier(id, entry.modifier().amount(), entry.modifier().operation()));
		}
		return result;
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag type) {
		super.appendHoverText(stack, context, tooltip, type);
		// Without modifiers the item shows only the base tooltip, with no "when equipped" header.
		if (modifiers.modifiers().isEmpty()) return;

		tooltip.add(Component.translatable("tooltip.jewelry_reforged.when_equipped")
				.withStyle(ChatFormatting.GRAY));
		for (var entry : modifiers.modifiers()) {
			AttributeModifier mod = entry.modifier();
			MutableComponent name = Component.translatable(entry.attribute().value().getDescriptionId());
			// Every operation except ADD_VALUE is shown as a percentage scaled by 100, so 0.25
			// reads "+25%" while a flat 2 reads "+2".
			boolean percent = mod.operation() != AttributeModifier.Operation.ADD_VALUE;
			double shown = percent ? mod.amount() * 100.0 : mod.amount();
			// Negative values get their minus sign from trim, so -0.5 under ADD_VALUE reads "-0.5"
			// and is colored red; zero counts as non-negative and reads "+0" in blue.
			String value = (shown >= 0 ? "+" : "") + trim(shown) + (percent ? "%" : "");
			tooltip.add(Component.literal(" ").append(Component.literal(value + " ")).append(name)
					.withStyle(shown >= 0 ? ChatFormatting.BLUE : ChatFormatting.RED));
		}
	}

	private static String trim(double v) {
		// Whole numbers print without a decimal part, so 25.0 gives "25" while 2.5 stays "2.5".
		return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
	}
}
