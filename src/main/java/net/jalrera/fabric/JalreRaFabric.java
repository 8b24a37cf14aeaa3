/*
 * Fabric startup: loads config from Fabric's config directory, runs shared init, adds Trinkets
 * support only if that mod is loaded, then registers content.
 */
package net.jalrera.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.jalrera.JalreRa;
import net.jalrera.fabric.trinkets.TrinketsSupport;

/** Fabric common entrypoint. Bootstraps shared content and registers platform compat. */
public final class JalreRaFabric implements ModInitializer {

	@Override
	public void onInitialize() {
		JalreRa.loadConfig(FabricLoader.getInstance().getConfigDir());
		JalreRa.init();
		// Runs before registerItems, so the item factory it installs is already in place when
		// items are registered.
		if (FabricLoader.getInstance().isModLoaded("trinkets")) {
			TrinketsSupport.setup();
		}
		JalreRa.registerItems();
		JalreRa.registerItemGroups();
		JalreRa.registerScreenHandlers();
	}
}
