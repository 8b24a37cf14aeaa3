package net.jalrera.fabric.trinkets;

import com.google.common.collect.Multimap;

import dev.emi.trinkets.api.SlotReference;
import dev.emi.trinkets.api.TrinketItem;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;
import net.minecraft.class_6880;
import net.minecraft.class_9285;

/**
 * A Trinkets-slot jewelry item with its own attribute modifiers and a tooltip derived from them.
 * Created by the item factory installed in {@link TrinketsSupport}.
 */
public class JalreRaTrinketItem extends TrinketItem {

	/**
	 * Starts empty, so an item whose modifiers are never set adds none and shows no equipped
	 * section.
	 */
	private class_9285 modifiers = class_9285.method_57480().method_57486();

	public JalreRaTrinketItem(class_1792.class_1793 settings) {
		super(settings);
	}

	public void setModifiers(class_9285 modifiers) {
		this.modifiers = modifiers;
	}

	@Override
	public Multimap<class_6880<class_1320>, class_1322> getModifiers(class_1799 stack, SlotReference slot,
			class_1309 entity, class_2960 slotIdentifier) {
		// The base class's modifiers are kept, and this item's own are added alongside them.
		Multimap<class_6880<class_1320>, class_1322> result =
				super.getModifiers(stack, slot, entity, slotIdentifier);
		for (var entry : modifiers.comp_2393()) {
			// Example: slot x:ring and modifier jewelry:luck give the id x:ring_jewelry_luck.
			class_2960 origId = entry.comp_2396().comp_2447();
			// Scope the modifier id to the slot so the same item in different slots doesn't collide
			class_2960 id = class_2960.method_60655(slotIdentifier.method_12836(), slotIdentifier.method_12832()
					+ "_" + origId.method_12836() + "_" + origId.method_12832());
			// Only the id changes; amount and operation come from the original modifier.
			result.put(entry.comp_2395(),
					new class_1322(id, entry.comp_2396().comp_2449(), entry.comp_2396().comp_2450()));
		}
		return result;
	}

	@Override
	public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
		super.method_7851(stack, context, tooltip, type);
		if (modifiers.comp_2393().isEmpty()) return;

		tooltip.add(class_2561.method_43471("tooltip.jewelry_reforged.when_equipped")
				.method_27692(class_124.field_1080));
		for (var entry : modifiers.comp_2393()) {
			class_1322 mod = entry.comp_2396();
			class_5250 name = class_2561.method_43471(entry.comp_2395().comp_349().method_26830());
			// Every operation except field_6328 is shown as a percentage scaled by 100, so 0.25
			// reads "+25%" while a flat 2 reads "+2".
			boolean percent = mod.comp_2450() != class_1322.class_1323.field_6328;
			double shown = percent ? mod.comp_2449() * 100.0 : mod.comp_2449();
			// Zero counts as non-negative, so it shows as "+0" with the positive formatting.
			String value = (shown >= 0 ? "+" : "") + trim(shown) + (percent ? "%" : "");
			tooltip.add(class_2561.method_43470(" ").method_10852(class_2561.method_43470(value + " ")).method_10852(name)
					.method_27692(shown >= 0 ? class_124.field_1078 : class_124.field_1061));
		}
	}

	/**
	 * Whole values drop the decimal part: 3.0 gives "3", while 2.5 stays "2.5".
	 */
	private static String trim(double v) {
		return v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v);
	}
}
