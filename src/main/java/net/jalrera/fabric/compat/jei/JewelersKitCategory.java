/*
 * JEI category that shows each socket recipe as a base item plus a gem giving a result, on a fixed
 * 92 by 26 panel. JEI passes its GUI helper to the constructor to build the icon and arrow, calls
 * setRecipe to place the three slots, and calls draw to paint the arrow between the inputs and the
 * output.
 */
package net.jalrera.fabric.compat.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.jalrera.content.JalreRaItems;
import net.minecraft.world.item.ItemStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;

/** JEI display category for socket recipes. */
public class JewelersKitCategory implements IRecipeCategory<JalreRaItems.SocketRecipe> {

	/**
	 * Shared key that ties this category to the recipes and catalyst the JEI plugin registers, and
	 * fixes the recipe element type to SocketRecipe.
	 */
	public static final RecipeType<JalreRaItems.SocketRecipe> RECIPE_TYPE =
			RecipeType.create("jewelry_reforged", "jewelers_kit", JalreRaItems.SocketRecipe.class);

	/**
	 * Slot x positions 1, 23 and 71 and the arrow at x 46 all lie within this width.
	 */
	private static final int WIDTH = 92;
	private static final int HEIGHT = 26;

	private final IDrawable icon;
	private final IDrawableStatic arrow;

	public JewelersKitCategory(IGuiHelper helper) {
		this.arrow = helper.getRecipeArrow();
		// The icon item is looked up by id in the item registry when the category is built, and is
		// shown as a one-item stack.
		this.icon = helper.createDrawableItemStack(new ItemStack(
				BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("jewelry", "jewelers_kit"))));
	}

	@Override
	public RecipeType<JalreRaItems.SocketRecipe> getRecipeType() {
		return RECIPE_TYPE;
	}

	@Override
	public Component getTitle() {
		return Component.translatable("container.jewelry_reforged.jewelers_kit");
	}

	@Override
	public int getWidth() {
		return WIDTH;
	}

	@Override
	public int getHeight() {
		return HEIGHT;
	}

	@Override
	public IDrawable getIcon() {
		return icon;
	}

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, JalreRaItems.SocketRecipe recipe, IFocusGroup focuses) {
		// Each slot gets a fresh one-item stack; the two inputs sit 22 pixels apart and the output
		// at x 71, all 5 pixels down.
		builder.addSlot(RecipeIngredientRole.INPUT, 1, 5).addItemStack(new ItemStack(recipe.base()));
		builder.addSlot(RecipeIngredientRole.INPUT, 23, 5).addItemStack(new ItemStack(recipe.gem()));
		builder.addSlot(RecipeIngredientRole.OUTPUT, 71, 5).addItemStack(new ItemStack(recipe.result()));
	}

	@Override
	public void draw(JalreRaItems.SocketRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics graphics,
			double mouseX, double mouseY) {
		arrow.draw(graphics, 46, 4);
	}

}
