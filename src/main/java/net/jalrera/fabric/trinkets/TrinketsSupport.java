package net.jalrera.fabric.trinkets;

import net.jalrera.content.JalreRaItems;

/**
 * Wires Trinkets support for Fabric. Installed as the {@link JalreRaItems#factory} once the
 * Trinkets mod is detected, so jewelry items are created as Trinkets items.
 */
public final class TrinketsSupport {

	public static void setup() {
		// Replaces the shared factory; each call makes a new trinket item holding the attributes
		// passed for that item.
		JalreRaItems.factory = (settings, attributes, slot) -> {
			JalreRaTrinketItem item = new JalreRaTrinketItem(settings);
			item.setModifiers(attributes);
			return item;
		};
	}

	private TrinketsSupport() {}
}
