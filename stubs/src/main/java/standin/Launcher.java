// The start: a stand-in for what Fabric Loader or NeoForge does to load the mod beside the base mod `jewelry`.
//   java standin.Launcher fabric|neoforge <game dir> [other mod ids: jei trinkets accessories ...]
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mezz.jei.api.IModPlugin;
import mezz.jei.library.runtime.JeiRuntime;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.jalrera.neoforge.JalreRaNeoForge;
import net.jalrera.neoforge.client.JalreRaNeoForgeClient;
import net.jalrera.neoforge.compat.jei.JewelryReforgedJeiPlugin;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Launcher {
    public static Path gameDir = Path.of(".");
    public static final Set<String> mods = new LinkedHashSet<>();
    public static final RecipeManager recipes = new RecipeManager();
    public static final Map<ResourceLocation, LootTable> lootTables = new LinkedHashMap<>();
    public static JeiRuntime jei;

    public static void main(String[] args) throws Exception {
        if (args.length < 2 || !args[0].matches("fabric|neoforge")) {
            System.err.println("usage: fabric|neoforge <game dir> [other mod ids: jei trinkets accessories ...]");
            System.exit(2);
        }
        boolean fabric = args[0].equals("fabric");
        gameDir = Path.of(args[1]);
        mods.addAll(Arrays.asList(args).subList(2, args.length));
        registerBaseMod();
        Files.createDirectories(gameDir.resolve("config"));

        List<String> mixinConfigs = new ArrayList<>();
        JsonObject mod = fabric ? json("fabric.mod.json") : null;
        if (fabric) {
            entrypoints(mod, "main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            entrypoints(mod, "client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            mod.getAsJsonArray("mixins").forEach(config -> mixinConfigs.add(config.getAsString()));
        } else {
            // NeoForge finds these classes by their @Mod, @EventBusSubscriber and @JeiPlugin annotations.
            IEventBus modBus = BusBuilder.builder().build();
            new JalreRaNeoForge(modBus);
            EventBusSubscriber subscriber = JalreRaNeoForgeClient.class.getAnnotation(EventBusSubscriber.class);
            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : BusBuilder.builder().build())
                    .register(JalreRaNeoForgeClient.class);
            modBus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
            modBus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
            modBus.post(new RegisterEvent(Registries.MENU, BuiltInRegistries.MENU));
            modBus.post(new FMLClientSetupEvent()).runQueuedWork();
            // The mixin config names are pulled from the TOML text with a regex, so any line of
            // the form config = "..." counts, where NeoForge parses the file as TOML.
            Matcher config = Pattern.compile("config\\s*=\\s*\"([^\"]+)\"").matcher(text("META-INF/neoforge.mods.toml"));
            while (config.find()) {
                mixinConfigs.add(config.group(1));
            }
        }
        for (String config : mixinConfigs) {
            // Mixin configs take effect only after every entrypoint and setup event has run, and
            // only HEAD injections into methods that call Mixins.head apply; the real Mixin
            // runtime transforms classes as they load, before any mod code runs.
            Mixins.apply(config);
        }
        loadData();
        if (mods.contains("jei")) {
            jei = new JeiRuntime(fabric ? entrypoints(mod, "jei_mod_plugin", IModPlugin.class)
                    : List.of(new JewelryReforgedJeiPlugin()));
        }
        report(args[0]);
    }

    /** What a server does when data (re)loads: reload listeners, recipes, then each loot table. */
    public static void loadData() throws Exception {
        ResourceManager data = new ResourceManager(PackType.SERVER_DATA, gameDir);
        ResourceManagerHelper.get(PackType.SERVER_DATA).listeners.forEach(listener -> listener.onResourceManagerReload(data));
        Map<ResourceLocation, JsonElement> recipeFiles = new LinkedHashMap<>();
        for (Map.Entry<ResourceLocation, Resource> file : data.listResources("recipe", Launcher::isJson).entrySet()) {
            try (Reader reader = new InputStreamReader(file.getValue().open(), StandardCharsets.UTF_8)) {
                recipeFiles.put(fileId(file.getKey(), "recipe/"), JsonParser.parseReader(reader));
            }
        }
        recipes.apply(recipeFiles, data, new ProfilerFiller() {});
        lootTables.clear();
        for (ResourceLocation file : data.listResources("loot_table", Launcher::isJson).keySet()) {
            ResourceLocation id = fileId(file, "loot_table/");
            // Each loot table starts as an empty builder instead of one built from the JSON file,
            // which is what Fabric's MODIFY event is given, so the report counts only the pools
            // that listeners add.
            LootTable.Builder table = LootTable.lootTable();
            LootTableEvents.MODIFY.invoker().modifyLootTable(ResourceKey.create(Registries.LOOT_TABLE, id), table,
                    LootTableSource.DATA_PACK);
            lootTables.put(id, table.build());
        }
    }

    private static void registerBaseMod() {
        for (String item : List.of("ruby", "topaz", "citrine", "jade", "sapphire", "tanzanite", "jewelers_kit")) {
            Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("jewelry", item),
                    new Item(new Item.Properties()));
        }
        Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("jewelry", "jewelers_kit"), new Block());
    }

    private static void report(String loader) {
        System.out.println("jewelry_reforged started on " + loader + " in " + gameDir.toAbsolutePath() + " with " + mods);
        System.out.println("items registered: " + BuiltInRegistries.ITEM.keySet().stream()
                .filter(id -> id.getNamespace().equals("jewelry_reforged")).count());
        System.out.println("menus registered: " + BuiltInRegistries.MENU.keySet());
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            System.out.println("creative tab " + id + " \"" + tab.getDisplayName().getString() + "\": "
                    + tab.getDisplayItems().size() + " items, icon " + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()));
        }
        System.out.println("recipes kept: " + recipes.getRecipeIds().size());
        System.out.println("loot pools added: " + lootTables.values().stream().mapToInt(table -> table.pools().size()).sum()
                + " to " + lootTables.size() + " loot tables");
        if (jei != null) {
            jei.recipes.forEach((type, list) -> System.out.println("JEI recipes " + type.uid() + ": " + list.size()));
        }
    }

    private static <T> List<T> entrypoints(JsonObject mod, String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
        }
        return entrypoints;
    }

    private static boolean isJson(ResourceLocation id) {
        return id.getPath().endsWith(".json");
    }

    /** data/<ns>/<folder>/<path>.json holds the entry <ns>:<path>. */
    private static ResourceLocation fileId(ResourceLocation file, String folder) {
        String path = file.getPath();
        return ResourceLocation.fromNamespaceAndPath(file.getNamespace(), path.substring(folder.length(), path.length() - 5));
    }

    static JsonObject json(String resource) throws IOException {
        return JsonParser.parseString(text(resource)).getAsJsonObject();
    }

    private static String text(String resource) throws IOException {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("Missing " + resource);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private Launcher() {
    }
}
