// Stand-in for Fabric Loader's FabricLoader: the game dir and the mods the start was given.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import standin.Launcher;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Launcher.gameDir.resolve("config");
    }

    public boolean isModLoaded(String id) {
        return Launcher.mods.contains(id);
    }
}
