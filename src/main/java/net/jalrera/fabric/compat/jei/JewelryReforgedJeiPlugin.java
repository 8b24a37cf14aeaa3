package net.jalrera.fabric.compat.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.jalrera.JalreRa;
import net.jalrera.content.JalreRaItems;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * JEI plugin. Registers a "socketing" display category from the socket recipe list plus the
 * jeweler's kit catalyst.
 */
@JeiPlugin
public class JewelryReforgedJeiPlugin implements IModPlugin {

	/**
	 * Same id the category uses for its icon, looked up in the item registry when catalysts are
	 * registered.
	 */
	private static final class_2960 JEWELERS_KIT = class_2960.method_60655("jewelry", "jewelers_kit");

	@Override
	public class_2960 getPluginUid() {
		return JalreRa.id("jei");
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration registration) {
		registration.addRecipeCategories(new JewelersKitCategory(registration.getJeiHelpers().getGuiHelper()));
	}

	@Override
	public void registerRecipes(IRecipeRegistration registration) {
		// Every entry of socketRecipes is shown under this type; an empty list leaves the category
		// with no recipes.
		registration.addRecipes(JewelersKitCategory.RECIPE_TYPE, JalreRaItems.socketRecipes());
	}

	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
		registration.addRecipeCatalyst(new class_1799(class_7923.field_41178.method_10223(JEWELERS_KIT)),
				JewelersKitCategory.RECIPE_TYPE);
	}

}
