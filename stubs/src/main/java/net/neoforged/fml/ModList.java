// Stand-in for NeoForge's ModList: the mods the start was given.
package net.neoforged.fml;

import standin.Launcher;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return Launcher.mods.contains(modId);
    }
}
