package net.jalrera.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.jalrera.JalreRa;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Loads foreign salvage mappings from {@code data/<namespace>/jewelry_reforged/salvage/*.json}
 * and resolves what a piece breaks down into. Our own gemmed pieces derive the result from their
 * registered entry; foreign items come from these data files.
 *
 * <p>Entry fields: {@code item} (the piece), then either
 * {@code gem} + {@code base}, or {@code salvages_to} (one of our pieces, gemmed or plain).
 * Entries whose item isn't registered are skipped.
 */
public final class SalvageRegistry {
    /**
     * Scanned in every namespace; only files ending in .json are read.
     */
    private static final String DIRECTORY = "jewelry_reforged/salvage";

    /** What a piece breaks down into: the gem and the plain base it came from. */
    public record Mapping(Item gem, Item base) {
    }

    /** A resolved salvage result; empty stacks when unresolvable. */
    public record Result(ItemStack gem, ItemStack base) {
        public static final Result NONE = new Result(ItemStack.EMPTY, ItemStack.EMPTY);

        public boolean isEmpty() {
            return gem.isEmpty() && base.isEmpty();
        }
    }

    /**
     * Replaced as a whole immutable map on each reload; empty until the first server data load.
     */
    private static Map<Item, Mapping> entries = Map.of();

    /** Registers the datapack reload listener. */
    public static void register() {
        // Server data, so the mappings reload with datapacks.
        ResourceManagerHelper.get(PackType.SERVER_DATA).registerReloadListener(
            new SimpleSynchronousResourceReloadListener() {
                @Override
                public ResourceLocation getFabricId() {
                    return JalreRa.id("salvage");
                }

                @Override
                public void onResourceManagerReload(ResourceManager manager) {
                    load(manager);
                }
            });
    }

    public static Map<Item, Mapping> entries() {
        return entries;
    }

    /**
     * Resolves what {@code stack} breaks down into, or {@link Result#NONE}. Our gemmed pieces
     * resolve directly; other items fall back to the loaded data mappings.
     */
    public static Result resolve(ItemStack stack) {
        if (stack.isEmpty()) {
            return Result.NONE;
        }
        // Our own pieces are resolved first, so a data mapping for one of our gemmed pieces never
        // applies. Plain bases resolve to nothing here and can still be mapped.
        ItemStack gem = JalreRaItems.unsocketGem(stack);
        ItemStack base = JalreRaItems.unsocketBase(stack);
        if (gem.isEmpty() && base.isEmpty()) {
            Mapping mapping = entries.get(stack.getItem());
            // A side stored as air becomes an empty stack.
            return mapping == null ? Result.NONE : new Result(new ItemStack(mapping.gem()), new ItemStack(mapping.base()));
        }
        return new Result(gem, base);
    }

    /** Whether {@code stack} can be salvaged at all. */
    public static boolean isSalvageable(ItemStack stack) {
        return !resolve(stack).isEmpty();
    }

    private static void load(ResourceManager manager) {
        Map<Item, Mapping> loaded = new HashMap<>();
        Map<ResourceLocation, Resource> resources = manager.listResources(DIRECTORY, id -> id.getPath().endsWith(".json"));
        for (Map.Entry<ResourceLocation, Resource> resource : resources.entrySet()) {
            // Each file is read on its own. An error logs and skips the rest of that file, but
            // entries it already added stay loaded.
            try (InputStreamReader reader = new InputStreamReader(resource.getValue().open())) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                JsonArray array = root.getAsJsonArray("entries");
                // Null when the key is missing; a non-array value throws and is caught below.
                if (array == null) {
                    JalreRa.LOGGER.warn("Salvage file {} has no 'entries' array", resource.getKey());
                    continue;
                }
                for (JsonElement element : array) {
                    parseEntry(element.getAsJsonObject(), loaded, resource.getKey());
                }
            } catch (Exception e) {
                JalreRa.LOGGER.error("Failed to read salvage file {}", resource.getKey(), e);
            }
        }
        entries = Map.copyOf(loaded);
        JalreRa.LOGGER.info("Loaded {} foreign jewelry salvage mapping(s)", entries.size());
    }

    private static void parseEntry(JsonObject object, Map<Item, Mapping> out, ResourceLocation file) {
        Item item = optionalItem(object, "item");
        // Also air when the item field is missing or unparsable.
        if (item == Items.AIR) {
            return; // item not registered, e.g. from a mod that isn't installed - not an error
        }
        Item gem = Items.AIR;
        Item base = Items.AIR;
        if (object.has("salvages_to")) {
            ResourceLocation targetId = ResourceLocation.tryParse(object.get("salvages_to").getAsString());
            // An unknown or unparsable id ends as air, which falls through to the warning below.
            Item target = targetId == null ? Items.AIR : BuiltInRegistries.ITEM.get(targetId);
            // Wrapped in a stack only because the lookups take stacks.
            ItemStack proxy = new ItemStack(target);
            if (JalreRaItems.isGemmedPiece(proxy)) {
                gem = JalreRaItems.unsocketGem(proxy).getItem();
                base = JalreRaItems.unsocketBase(proxy).getItem();
            } else if (JalreRaItems.isPlainBase(proxy)) {
                // A plain target salvages to the base alone; the gem stays air.
                base = target;
            } else {
                JalreRa.LOGGER.warn("Salvage entry in {} points 'salvages_to' at '{}', which isn't one of our pieces",
                        file, object.get("salvages_to").getAsString());
                return;
            }
        } else {
            // Used only without salvages_to; either field may be absent.
            gem = optionalItem(object, "gem");
            base = optionalItem(object, "base");
        }
        // At least one side must resolve, or the entry is dropped.
        if (gem == Items.AIR && base == Items.AIR) {
            JalreRa.LOGGER.warn("Salvage entry for '{}' in {} yields nothing; skipping", BuiltInRegistries.ITEM.getKey(item), file);
            return;
        }
        // A later entry for the same item replaces an earlier one.
        out.put(item, new Mapping(gem, base));
    }

    /** Resolves an optional item field; missing, unparsable or unregistered ids give {@code AIR}. */
    private static Item optionalItem(JsonObject object, String key) {
        if (!object.has(key)) {
            return Items.AIR;
        }
        ResourceLocation id = ResourceLocation.tryParse(object.get(key).getAsString());
        return id == null || !BuiltInRegistries.ITEM.containsKey(id) ? Items.AIR : BuiltInRegistries.ITEM.get(id);
    }

    private SalvageRegistry() {
    }
}
