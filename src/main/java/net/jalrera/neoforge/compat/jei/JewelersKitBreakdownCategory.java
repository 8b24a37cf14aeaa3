/*
 * Lays out one JEI page per breakdown recipe: the finished piece as input on the left, an arrow,
 * and its gem and base stacked as outputs on the right. The plugin registers this category and its
 * recipes under RECIPE_TYPE. JEI then calls setRecipe to place the slots and draw to paint the
 * arrow for each page.
 */
package net.jalrera.neoforge.compat.jei;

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
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** JEI category showing how a finished jewelry piece breaks down into its gem and base. */
public class JewelersKitBreakdownCategory implements IRecipeCategory<JalreRaItems.BreakdownRecipe> {

    /**
     * Its id differs from the socketing type's, which keeps the two recipe lists apart. The plugin
     * uses this constant both for adding recipes and for the catalyst.
     */
    public static final RecipeType<JalreRaItems.BreakdownRecipe> RECIPE_TYPE =
            RecipeType.create("jewelry_reforged", "jewelers_kit_breakdown", JalreRaItems.BreakdownRecipe.class);

    private static final int WIDTH = 92;
    /**
     * Tall enough for two stacked outputs: the lower one starts at y 25, 22 pixels below the upper
     * one at y 3.
     */
    private static final int HEIGHT = 44;

    private final IDrawable icon;
    private final IDrawableStatic arrow;

    /**
     * The icon is the item registered as jewelry:jewelers_kit, looked up when JEI builds its
     * categories.
     */
    public JewelersKitBreakdownCategory(IGuiHelper helper) {
        this.arrow = helper.getRecipeArrow();
        this.icon = helper.createDrawableItemStack(new ItemStack(
                BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("jewelry", "jewelers_kit"))));
    }

    @Override
    public RecipeType<JalreRaItems.BreakdownRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.jewelry_reforged.breakdown");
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
    public void setRecipe(IRecipeLayoutBuilder builder, JalreRaItems.BreakdownRecipe recipe, IFocusGroup focuses) {
        builder.addSlot(RecipeIngredientRole.INPUT, 1, 13)
                .addItemStack(new ItemStack(recipe.complete()));
        // A gem or base that gives an empty stack gets no slot at all, so a recipe lacking one
        // shows a single output.
        ItemStack gem = new ItemStack(recipe.gem());
        if (!gem.isEmpty()) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, 71, 3).addItemStack(gem);
        }
        ItemStack base = new ItemStack(recipe.base());
        if (!base.isEmpty()) {
            builder.addSlot(RecipeIngredientRole.OUTPUT, 71, 25).addItemStack(base);
        }
    }

    @Override
    public void draw(JalreRaItems.BreakdownRecipe recipe, IRecipeSlotsView slotsView,
            GuiGraphics context, double mouseX, double mouseY) {
        arrow.draw(context, 33, 13);
    }
}
