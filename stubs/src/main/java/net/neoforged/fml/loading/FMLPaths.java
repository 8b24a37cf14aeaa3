// Stand-in for NeoForge's FMLPaths: folders under the game dir.
package net.neoforged.fml.loading;

import java.nio.file.Path;

import standin.Launcher;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Launcher.gameDir.resolve("config");
    }
}
