/*
 * Registers the jewelers kit menu type and stores it for the screen handler's constructor to pass
 * to its superclass.
 */
package net.jalrera.screen;

import net.jalrera.JalreRa;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

public final class JalreRaScreens {

    /**
     * Null until register() runs, so register() must come before any handler is built.
     */
    public static MenuType<JewelersKitScreenHandler> JEWELERS_KIT;

    public static void register() {
        JEWELERS_KIT = Registry.register(
                BuiltInRegistries.MENU,
                JalreRa.id("jewelers_kit"),
                new MenuType<>((syncId, playerInv) -> new JewelersKitScreenHandler(syncId, playerInv), FeatureFlags.VANILLA_SET)
        );
    }

    private JalreRaScreens() {}
}
