/*
 * Draws the Jeweler's Kit container GUI. The screen centres a 176x166 background texture, then
 * overlays a hint icon on the base, gem and finished-piece slots while each is empty. Slot
 * contents come from the handler's slots, so the hints follow whatever the server syncs into the
 * menu. Tooltips are drawn last so they sit above everything else.
 */
package net.jalrera.client;

import net.jalrera.screen.JewelersKitScreenHandler;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class JewelersKitScreen extends AbstractContainerScreen<JewelersKitScreenHandler> {

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("jewelry_reforged", "textures/gui/jewelers_kit.png");
    private static final ResourceLocation BASE_HINT =
            ResourceLocation.fromNamespaceAndPath("jewelry_reforged", "textures/gui/base_slot_hint.png");
    private static final ResourceLocation GEM_HINT =
            ResourceLocation.fromNamespaceAndPath("jewelry_reforged", "textures/gui/gem_slot_hint.png");
    private static final ResourceLocation COMPLETE_HINT =
            ResourceLocation.fromNamespaceAndPath("jewelry_reforged", "textures/gui/complete_slot_hint.png");

    // Slot hint draw locations, relative to the GUI's top-left corner
    private static final int BASE_X = 14;
    /**
     * All three hint icons share the same row.
     */
    private static final int BASE_Y = 47;
    private static final int GEM_X = 55;
    private static final int GEM_Y = 47;
    private static final int COMPLETE_X = 147;
    private static final int COMPLETE_Y = 47;

    public JewelersKitScreen(JewelersKitScreenHandler handler, Inventory inventory, Component title) {
        super(handler, inventory, title);
        // These sizes must match the drawn region of jewelers_kit.png, because the parent class
        // uses them to place slots and labels.
        this.imageWidth = 176;
        this.imageHeight = 166;
        // The inventory label sits 94 pixels above the bottom edge, at y = 166 - 94 = 72.
        this.inventoryLabelY = this.imageHeight - 94;
    }

    @Override
    protected void renderBg(GuiGraphics context, float delta, int mouseX, int mouseY) {
        // Centres the GUI: on a 400-wide window, x = (400 - 176) / 2 = 112.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        // The last two arguments give the texture sheet's full size, so only its top-left 176x166
        // region is drawn.
        context.blit(TEXTURE, x, y, 0, 0, this.imageWidth, this.imageHeight, 256, 256);

        // Draw hint icons for empty slots
        drawHint(context, JewelersKitScreenHandler.BASE_SLOT, BASE_HINT, x + BASE_X, y + BASE_Y);
        drawHint(context, JewelersKitScreenHandler.GEM_SLOT, GEM_HINT, x + GEM_X, y + GEM_Y);
        drawHint(context, JewelersKitScreenHandler.COMPLETE_SLOT, COMPLETE_HINT, x + COMPLETE_X, y + COMPLETE_Y);
    }

    /**
     * Draws the hint only while the slot is empty, so a placed item is never covered; the slot
     * index must exist in the handler or getSlot fails.
     */
    private void drawHint(GuiGraphics context, int slotIndex, ResourceLocation hint, int x, int y) {
        Slot slot = this.menu.getSlot(slotIndex);
        if (slot.getItem().isEmpty()) {
            // 16x16 icon at 16x16 source resolution
            context.blit(hint, x, y, 0, 0, 16, 16, 16, 16);
        }
    }

    @Override
    public void render(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // The parent render draws the background, then the container; tooltips go on top.
        super.render(context, mouseX, mouseY, delta);
        // Called after super.render so the hovered item's tooltip is not overdrawn by the
        // container.
        this.renderTooltip(context, mouseX, mouseY);
    }
}
