// Stand-in for Accessories' AccessoriesDataComponents.
package io.wispforest.accessories.api.components;

import net.minecraft.core.component.DataComponentType;

public final class AccessoriesDataComponents {
    /**
     * Not registered and has no codec here.
     */
    public static final DataComponentType<AccessoryItemAttributeModifiers> ATTRIBUTES = new DataComponentType<>();
}
