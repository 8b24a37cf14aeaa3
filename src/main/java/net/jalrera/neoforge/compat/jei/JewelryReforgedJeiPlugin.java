/*
 * Connects the Jeweler's Kit recipes to JEI: it creates both categories, fills them with the
 * socket and breakdown lists from JalreRaItems, and marks the kit item as their catalyst. JEI
 * calls these hooks with categories first, so each RECIPE_TYPE is known before recipes are added
 * under it.
 */
package net.jalrera.neoforge.compat.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.jalrera.JalreRa;
import net.jalrera.content.JalreRaItems;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Registers the Jeweler's Kit JEI categories, recipes, and catalyst. */
@JeiPlugin
public class JewelryReforgedJeiPlugin implements IModPlugin {

    /**
     * Used for the catalyst lookup. It is the same id the categories use for their icons.
     */
    private static final ResourceLocation JEWELERS_KIT =
            ResourceLocation.fromNamespaceAndPath("jewelry", "jewelers_kit");

    @Override
    public ResourceLocation getPluginUid() {
        return JalreRa.id("jei");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IGuiHelper helper = registration.getJeiHelpers().getGuiHelper();
        registration.addRecipeCategories(new JewelersKitCategory(helper), new JewelersKitBreakdownCategory(helper));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        registration.addRecipes(JewelersKitCategory.RECIPE_TYPE, JalreRaItems.socketRecipes());
        registration.addRecipes(JewelersKitBreakdownCategory.RECIPE_TYPE, JalreRaItems.breakdownRecipes());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // One kit stack serves as catalyst for both types, so looking up the kit's uses lists both
        // pages.
        registration.addRecipeCatalyst(new ItemStack(BuiltInRegistries.ITEM.get(JEWELERS_KIT)),
                JewelersKitCategory.RECIPE_TYPE, JewelersKitBreakdownCategory.RECIPE_TYPE);
    }
}
