/*
 * Lays out one JEI page per socketing recipe in a single row: base and gem inputs, an arrow, then
 * the finished piece. The plugin registers this category with its recipes under RECIPE_TYPE. JEI
 * calls setRecipe to place the three slots and draw to paint the arrow whenever the page is shown.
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

/** JEI category showing Jeweler's Kit socketing: a base piece and a gem give the finished piece. */
public class JewelersKitCategory implements IRecipeCategory<JalreRaItems.SocketRecipe> {

    /**
     * Shared with the plugin, which registers the socket recipes and the kit catalyst under this
     * type.
     */
    public static final RecipeType<JalreRaItems.SocketRecipe> RECIPE_TYPE =
            RecipeType.create("jewelry_reforged", "jewelers_kit", JalreRaItems.SocketRecipe.class);

    private static final int WIDTH = 92;
    /**
     * A single row of slots needs only 26 pixels, against 44 for the breakdown page with its two
     * stacked outputs.
     */
    private static final int HEIGHT = 26;

    private final IDrawable icon;
    private final IDrawableStatic arrow;

    public JewelersKitCategory(IGuiHelper helper) {
        this.arrow = helper.getRecipeArrow();
        this.icon = helper.createDrawableItemStack(new ItemStack(
                BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("jewelry", "jewelers_kit"))));
    }

    @Override
    public RecipeType<JalreRaItems.SocketRecipe> getRecipeType() {
        return RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("jei.jewelry_reforged.socketing");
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
        // All three slots are added for every recipe, with no empty-stack check. The inputs sit 22
        // pixels apart at x 1 and 23, and the output at x 71 lies right of the arrow drawn at x
        // 46.
        builder.addSlot(RecipeIngredientRole.INPUT, 1, 5).addItemStack(new ItemStack(recipe.base()));
        builder.addSlot(RecipeIngredientRole.INPUT, 23, 5).addItemStack(new ItemStack(recipe.gem()));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 71, 5).addItemStack(new ItemStack(recipe.result()));
    }

    @Override
    public void draw(JalreRaItems.SocketRecipe recipe, IRecipeSlotsView slotsView,
            GuiGraphics context, double mouseX, double mouseY) {
        arrow.draw(context, 46, 4);
    }
}
