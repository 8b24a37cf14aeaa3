// Stand-in for Minecraft's AbstractContainerScreen: a menu's screen in a window whose size the host sets.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
    protected final T menu;
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected int inventoryLabelY;
    protected int width;
    protected int height;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this.menu = menu;
    }

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
    }

    protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blurBackground();
        renderBg(graphics, partialTick, mouseX, mouseY);
    }

    /** As the game's: the background first, then the container. */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Stops after the background, where the game goes on to draw widgets, slots, labels and
        // the carried item.
        renderBackground(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws nothing, unlike the game's tooltip for the hovered slot.
     */
    protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
    }
}
