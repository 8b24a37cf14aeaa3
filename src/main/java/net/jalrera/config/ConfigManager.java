package net.jalrera.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;

import net.jalrera.JalreRa;

/**
 * Loads and saves the JSON config. On first run the full default config is
 * written out so every balance value is visible and editable in the file.
 * Missing values in an older/partial file are backfilled and the file
 * rewritten with the complete set. On any load/parse failure the defaults
 * are used.
 */
public final class ConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = JalreRa.MOD_ID + ".json";

    public static JalreRaConfig load(Path configDir) {
        Path file = configDir.resolve(FILE_NAME);
        JalreRaConfig config;
        try {
            if (Files.exists(file)) {
                // An empty or whitespace-only file parses to null, which is why null is replaced
                // by defaults below.
                config = GSON.fromJson(Files.readString(file), JalreRaConfig.class);
                if (config == null) config = JalreRaConfig.withDefaults();
                // Backfills sections and tiers the file omits; values present in the file are
                // kept.
                config.fillMissingDefaults();
            } else {
                config = JalreRaConfig.withDefaults();
            }
            // Always (re)write so the file reflects the complete, current config.
            // Rewriting on every load adds new keys to older files. If this write fails, the values
            // just read are still used.
            try {
                Files.createDirectories(configDir);
                Files.writeString(file, GSON.toJson(config));
            } catch (Exception e) {
                JalreRa.LOGGER.error("Failed to write {}", FILE_NAME, e);
            }
        } catch (Exception e) {
            // Malformed JSON and I/O errors both land here.
            JalreRa.LOGGER.error("Failed to load {}, using defaults", FILE_NAME, e);
            config = JalreRaConfig.withDefaults();
        }
        return config;
    }

    private ConfigManager() {}
}
