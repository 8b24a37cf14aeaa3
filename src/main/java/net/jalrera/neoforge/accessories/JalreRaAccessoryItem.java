package net.jalrera.neoforge.accessories;

import io.wispforest.accessories.api.AccessoryItem;

import net.minecraft.world.item.Item;

/** Concrete Accessories item backing the jewelry items when Accessories is present. */
public class JalreRaAccessoryItem extends AccessoryItem {

    /**
     * Adds no behaviour and passes the properties through unchanged to AccessoryItem.
     */
    public JalreRaAccessoryItem(Item.Properties settings) {
        super(settings);
    }
}
