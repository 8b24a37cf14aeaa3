// Stand-in for Accessories' AccessoryItem: an item worn in an accessory slot.
package io.wispforest.accessories.api;

import net.minecraft.world.item.Item;

public class AccessoryItem extends Item {
    public AccessoryItem(Item.Properties settings) {
        super(settings);
    }
}
