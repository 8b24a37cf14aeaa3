package net.jalrera;

import java.nio.file.Path;

import net.jalrera.config.ConfigManager;
import net.jalrera.config.JalreRaConfig;
import net.jalrera.content.JewelersKitInteraction;
import net.jalrera.content.JalreRaItems;
import net.jalrera.content.LootInjection;
import net.jalrera.content.SalvageRegistry;
import net.jalrera.screen.JalreRaScreens;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class JalreRa {
    public static final String MOD_ID = "jewelry_reforged";
    /**
     * The logger is named by the mod id so log lines carry the mod's namespace.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds an id in this mod's namespace; for example, id("ruby") gives jewelry_reforged:ruby.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    /** Live config; replaced when the config file is loaded. */
    public static JalreRaConfig CONFIG = JalreRaConfig.withDefaults();

    /** Loads (or creates) the config file under configDir. */
    public static void loadConfig(Path configDir) {
        // Replaces the whole object, so any code still holding the old CONFIG reference keeps the
        // old values.
        CONFIG = ConfigManager.load(configDir);
    }

    /**
     * Loader-agnostic initialization: registers the Jeweler's Kit interaction,
     * salvage handling and loot injection.
     */
    public static void init() {
        JewelersKitInteraction.register();
        SalvageRegistry.register();
        LootInjection.register();
    }

    /** Registers the mod's items. */
    public static void registerItems() {
        JalreRaItems.register();
    }

    /** Registers the creative-tab contents. */
    public static void registerItemGroups() {
        JalreRaItems.registerItemGroup();
    }

    /** Registers the Jeweler's Kit screen handler. */
    public static void registerScreenHandlers() {
        JalreRaScreens.register();
    }
}
