// Stand-in for Fabric API's SimpleSynchronousResourceReloadListener: called with the resources when data loads.
package net.fabricmc.fabric.api.resource;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public interface SimpleSynchronousResourceReloadListener {
    ResourceLocation getFabricId();

    void onResourceManagerReload(ResourceManager manager);
}
