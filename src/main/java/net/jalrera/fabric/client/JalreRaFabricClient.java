/*
 * Client-side Fabric startup whose only work is registering the mod's screens through the shared
 * client code.
 */
package net.jalrera.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.jalrera.client.JalreRaClient;

/** Fabric client entrypoint. */
public final class JalreRaFabricClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		JalreRaClient.registerScreens();
	}
}
