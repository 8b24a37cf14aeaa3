/*
 * Entry point on NeoForge: loads config from the config folder, runs common setup, installs the
 * Accessories item factory when that mod is present, then listens for registry events. The factory
 * is set in the constructor, before any RegisterEvent fires, so item registration already uses it.
 */
package net.jalrera.neoforge;

import net.jalrera.JalreRa;
import net.jalrera.neoforge.accessories.AccessoriesSupport;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod("jewelry_reforged")
public final class JalreRaNeoForge {

    public JalreRaNeoForge(IEventBus modBus) {
        JalreRa.loadConfig(FMLPaths.CONFIGDIR.get());
        JalreRa.init();
        if (ModList.get().isLoaded("accessories")) {
            AccessoriesSupport.setup();
        }
        modBus.addListener(RegisterEvent.class, JalreRaNeoForge::register);
    }

    /**
     * The event fires once per registry, and each lambda runs only for the event whose registry
     * key matches.
     */
    private static void register(RegisterEvent event) {
        event.register(Registries.ITEM, reg -> JalreRa.registerItems());
        event.register(Registries.CREATIVE_MODE_TAB, reg -> JalreRa.registerItemGroups());
        event.register(Registries.MENU, reg -> JalreRa.registerScreenHandlers());
    }
}
