/*
 * Registers the mod's screens on the client only, during client setup. The work is queued onto the
 * main thread because that event is dispatched in parallel across mods.
 */
package net.jalrera.neoforge.client;

import net.jalrera.client.JalreRaClient;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@EventBusSubscriber(modid = "jewelry_reforged", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class JalreRaNeoForgeClient {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(JalreRaClient::registerScreens);
    }
}
