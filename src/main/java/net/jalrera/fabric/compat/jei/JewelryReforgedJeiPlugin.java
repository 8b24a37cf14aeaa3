/*
 * JEI entry point, found through the JeiPlugin annotation, that adds the socketing category, fills
 * it with the socket recipe list from the items class, and registers the jeweler's kit as its
 * catalyst. All three steps use the same RECIPE_TYPE, so they refer to one category.
 */
package net.jalrera.fabric.compat.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.jalrera.JalreRa;
import net.jalrera.content.JalreRaItems;
import net.minecraft.world.item.ItemStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * JEI plugin. Registers a "socketing" display category from the socket recipe list plus the
 * jeweler's kit catalyst.
 */
@JeiPlugin
public class JewelryReforgedJeiPlugin implements IModPlugin {

	private static final ResourceLocation JEWELERS_KIT = ResourceLocation.fromNamespaceAndPath("jewelry", "jewelers_kit");

	@Override
	public ResourceLocation getPluginUid() {
		return JalreRa.id("jei");
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration registration) {
		// The category is built with JEI's GUI helper, which supplies its arrow and icon
		// drawables.
		registration.addRecipeCategories(new JewelersKitCategory(registration.getJeiHelpers().getGuiHelper()));
	}

	@Override
	public void registerRecipes(IRecipeRegistration registration) {
		// The recipe list is read once, when JEI calls this during registration.
		registration.addRecipes(JewelersKitCategory.RECIPE_TYPE, JalreRaItems.socketRecipes());
	}

	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
		// As with the category icon, the catalyst stack is resolved from the item registry by id
		// when JEI calls this.
		registration.addRecipeCatalyst(new ItemStack(BuiltInRegistries.ITEM.get(JEWELERS_KIT)),
				JewelersKitCategory.RECIPE_TYPE);
	}

}
