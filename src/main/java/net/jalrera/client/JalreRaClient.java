/*
 * Client-side setup that binds the Jeweler's Kit menu type to its screen, so that menu opens as a
 * JewelersKitScreen on the client.
 */
package net.jalrera.client;

import net.jalrera.screen.JalreRaScreens;
import net.minecraft.client.gui.screens.MenuScreens;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/** Client-only setup. */
@OnlyIn(Dist.CLIENT)
public final class JalreRaClient {

    public static void registerScreens() {
        MenuScreens.register(JalreRaScreens.JEWELERS_KIT, JewelersKitScreen::new);
    }

    private JalreRaClient() {}
}
