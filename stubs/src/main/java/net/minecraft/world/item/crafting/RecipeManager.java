// Stand-in for Minecraft's RecipeManager: keeps the recipe files that reach it, after the HEAD injectors of applied mixins.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import standin.Mixins;

public class RecipeManager {
    private final Map<ResourceLocation, JsonElement> recipes = new LinkedHashMap<>();

    public void apply(Map<ResourceLocation, JsonElement> map, ResourceManager manager, ProfilerFiller profiler) {
        Mixins.head(this, "apply(Ljava/util/Map;Lnet/minecraft/server/packs/resources/ResourceManager;"
                + "Lnet/minecraft/util/profiling/ProfilerFiller;)V", map, manager, profiler);
        // Keeps the raw JSON; Minecraft parses each entry, logging and skipping any that fail.
        recipes.clear();
        recipes.putAll(map);
    }

    public Set<ResourceLocation> getRecipeIds() {
        return recipes.keySet();
    }
}
