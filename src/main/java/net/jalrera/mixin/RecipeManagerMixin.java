/*
 * Strips a fixed set of recipe ids in the jewelry namespace out of the raw recipe data before the
 * vanilla recipe manager parses it. The id set is built once when the class loads. The injected
 * hook runs at the start of every apply call, so each data reload removes those entries again
 * before any recipe is created from them.
 */
package net.jalrera.mixin;

import com.google.gson.JsonElement;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.jalrera.JalreRa;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.crafting.RecipeManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Removes the base Jewelry mod's ring and necklace crafting recipes from the recipe map
 * before the recipes are loaded.
 */
@Mixin(RecipeManager.class)
public class RecipeManagerMixin {

    /**
     * Built once at class load and only read afterwards, so every reload checks against the same
     * set.
     */
    private static final Set<ResourceLocation> DISABLED = buildDisabled();

    /**
     * Yields 30 ids: six named pieces, plus a ring, a necklace and their netherite variants for
     * each of six gems (6 + 6 × 4).
     */
    private static Set<ResourceLocation> buildDisabled() {
        Set<ResourceLocation> ids = new HashSet<>();
        for (String name : new String[] {
                "copper_ring", "iron_ring", "gold_ring", "diamond_ring",
                "diamond_necklace", "emerald_necklace" }) {
            ids.add(ResourceLocation.fromNamespaceAndPath("jewelry", name));
        }
        for (String gem : new String[] { "ruby", "topaz", "citrine", "jade", "sapphire", "tanzanite" }) {
            ids.add(ResourceLocation.fromNamespaceAndPath("jewelry", gem + "_ring"));
            ids.add(ResourceLocation.fromNamespaceAndPath("jewelry", gem + "_necklace"));
            ids.add(ResourceLocation.fromNamespaceAndPath("jewelry", "netherite_" + gem + "_ring"));
            ids.add(ResourceLocation.fromNamespaceAndPath("jewelry", "netherite_" + gem + "_necklace"));
        }
        return ids;
    }

    /**
     * Runs at HEAD so the entries leave the map before apply reads it. Ids missing from the map
     * are skipped. Nothing is logged when none matched, for example when no jewelry recipes are
     * loaded.
     */
    @Inject(method = "apply(Ljava/util/Map;Lnet/minecraft/server/packs/resources/ResourceManager;Lnet/minecraft/util/profiling/ProfilerFiller;)V",
            at = @At("HEAD"))
    private void jewelryReforged$disableBaseRecipes(Map<ResourceLocation, JsonElement> map,
            ResourceManager manager, ProfilerFiller profiler, CallbackInfo ci) {
        int removed = 0;
        for (ResourceLocation id : DISABLED) {
            if (map.remove(id) != null) {
                removed++;
            }
        }
        if (removed > 0) {
            JalreRa.LOGGER.info("Overhaul: disabled {} base Jewelry crafting recipes", removed);
        }
    }
}
