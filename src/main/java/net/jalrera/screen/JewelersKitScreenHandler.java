/*
 * Runs a jeweler's kit menu that either sockets a gem into a plain base or, when the config allows
 * unsocketing, splits a salvageable item into its gem and base. Every change to the three input
 * slots fires a listener that recomputes the two output slots. Taking an output calls back into
 * the menu, which consumes the inputs and recomputes again. The placement checks keep assembling
 * and disassembling apart, and shift-clicking follows the same rules.
 */
package net.jalrera.screen;

import net.jalrera.JalreRa;
import net.jalrera.content.JalreRaItems;
import net.jalrera.content.SalvageRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class JewelersKitScreenHandler extends AbstractContainerMenu {

    /**
     * Key of the block this menu must stay attached to, checked in stillValid.
     */
    private static final ResourceLocation JEWELERS_KIT_ID =
            ResourceLocation.fromNamespaceAndPath("jewelry", "jewelers_kit");

    /**
     * Menu slot indices, in the order the constructor adds the slots. quickMoveStack depends on
     * them matching those positions.
     */
    public static final int BASE_SLOT = 0, GEM_SLOT = 1, COMPLETE_SLOT = 2,
            OUTPUT_TOP = 3, OUTPUT_BOTTOM = 4;
    /**
     * Player slots run from here to the end of the list: 27 main slots, then 9 hotbar slots.
     */
    private static final int PLAYER_START = 5;
    /**
     * Indices inside the output container, not menu slot indices.
     */
    private static final int OUT_TOP_IDX = 0, OUT_BOTTOM_IDX = 1;

    /**
     * The hotbar sits at 84 + 58 = 142: three 18-pixel rows plus a 4-pixel gap below the main
     * inventory.
     */
    private static final int BASE_X = 14, BASE_Y = 47, GEM_X = 55, GEM_Y = 47,
            COMPLETE_X = 147, COMPLETE_Y = 47, OUT_X = 101, OUT_TOP_Y = 36, OUT_BOTTOM_Y = 57, INV_X = 8, INV_Y = 84, HOTBAR_Y = INV_Y + 58;

    /**
     * With the NULL access used on the client, stillValid returns its default of true and removed
     * clears nothing.
     */
    private final ContainerLevelAccess context;
    /**
     * Indices 0 to 2 match BASE_SLOT, GEM_SLOT and COMPLETE_SLOT.
     */
    private final SimpleContainer input = new SimpleContainer(3);
    private final SimpleContainer output = new SimpleContainer(2);

    /**
     * Output slot that refuses placement and reports which output index was taken, so
     * onOutputTaken can tell top from bottom.
     */
    private class OutputSlot extends Slot {
        private final int outputIndex;

        OutputSlot(int outputIndex, int x, int y) {
            super(output, outputIndex, x, y);
            this.outputIndex = outputIndex;
        }

        @Override public boolean mayPlace(ItemStack stack) { return false; }

        // Taking any output consumes the inputs that produced it
        @Override
        public void onTake(Player player, ItemStack stack) {
            onOutputTaken(player, outputIndex);
        }
    }

    /**
     * Used by the registered menu type factory, which supplies no block position.
     */
    public JewelersKitScreenHandler(int syncId, Inventory playerInv) {
        this(syncId, playerInv, ContainerLevelAccess.NULL);
    }

    public JewelersKitScreenHandler(int syncId, Inventory playerInv, ContainerLevelAccess context) {
        super(JalreRaScreens.JEWELERS_KIT, syncId);
        this.context = context;

        // The base and gem slots accept items only while the complete slot is empty.
        this.addSlot(new Slot(input, BASE_SLOT, BASE_X, BASE_Y) {
            @Override public boolean mayPlace(ItemStack s) {
                return JalreRaItems.isPlainBase(s) && !isDisassembling();
            }
        });

        this.addSlot(new Slot(input, GEM_SLOT, GEM_X, GEM_Y) {
            @Override public boolean mayPlace(ItemStack s) {
                return JalreRaItems.isGem(s) && !isDisassembling();
            }
        });

        // The complete slot needs the config flag and a salvageable item, and accepts only while
        // the base and gem slots are both empty.
        this.addSlot(new Slot(input, COMPLETE_SLOT, COMPLETE_X, COMPLETE_Y) {
            @Override public boolean mayPlace(ItemStack s) {
                return unsocketingAllowed() && SalvageRegistry.isSalvageable(s) && !isAssembling();
            }
        });

        this.addSlot(new OutputSlot(OUT_TOP_IDX, OUT_X, OUT_TOP_Y));
        this.addSlot(new OutputSlot(OUT_BOTTOM_IDX, OUT_X, OUT_BOTTOM_Y));

        // Main rows map to inventory indices 9 to 35. For example, row 1, column 2 gives 2 + 9 + 9
        // = 20. The hotbar uses 0 to 8.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.addSlot(new Slot(playerInv, col + row * 9 + 9,
                        INV_X + col * 18, INV_Y + row * 18));
        for (int col = 0; col < 9; col++)
            this.addSlot(new Slot(playerInv, col, INV_X + col * 18, HOTBAR_Y));

        // Removals in onOutputTaken fire this listener too.
        input.addListener(container -> this.updateResult());
    }

    private boolean unsocketingAllowed() { return JalreRa.CONFIG.kit.allowUnsocketing; }
    private boolean isDisassembling() { return !input.getItem(COMPLETE_SLOT).isEmpty(); }
    private boolean isAssembling() {
        return !input.getItem(BASE_SLOT).isEmpty() || !input.getItem(GEM_SLOT).isEmpty();
    }

    /**
     * Disassembly wins: a filled complete slot shows its gem on top and its base below. Otherwise
     * the top shows the socketing result and the bottom is cleared.
     */
    private void updateResult() {
        if (isDisassembling()) {
            SalvageRegistry.Result salvage =
                    SalvageRegistry.resolve(input.getItem(COMPLETE_SLOT));
            output.setItem(OUT_TOP_IDX, salvage.gem());
            output.setItem(OUT_BOTTOM_IDX, salvage.base());
        } else {
            output.setItem(OUT_TOP_IDX,
                    JalreRaItems.socketResult(input.getItem(BASE_SLOT), input.getItem(GEM_SLOT)));
            output.setItem(OUT_BOTTOM_IDX, ItemStack.EMPTY);
        }
        this.broadcastChanges();
    }

    /**
     * When disassembling, the other output goes to the player along with the taken one, and one
     * complete item is used up. When assembling, one base and one gem are used up.
     */
    private void onOutputTaken(Player player, int takenIndex) {
        if (isDisassembling()) {
            // The other salvaged part goes straight to the player
            int companionIndex = (takenIndex == OUT_TOP_IDX) ? OUT_BOTTOM_IDX : OUT_TOP_IDX;
            ItemStack companion = output.getItem(companionIndex);
            output.setItem(companionIndex, ItemStack.EMPTY);
            if (!companion.isEmpty()) giveOrDrop(player, companion);
            input.removeItem(COMPLETE_SLOT, 1);
        } else {
            input.removeItem(BASE_SLOT, 1);
            input.removeItem(GEM_SLOT, 1);
        }
        updateResult();
    }

    private static void giveOrDrop(Player player, ItemStack stack) {
        // Returns on the client. On the server, whatever the inventory cannot hold is dropped.
        if (player.level().isClientSide) return;
        if (!player.getInventory().add(stack)) player.drop(stack, false);
    }

    @Override
    public boolean stillValid(Player player) {
        // Valid while the block at the stored position is still the kit and the player is within 8
        // blocks (64 squared) of its center.
        return context.evaluate((world, pos) ->
                JEWELERS_KIT_ID.equals(
                        BuiltInRegistries.BLOCK
                                .getKey(world.getBlockState(pos).getBlock()))
                        && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0,
                true);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Returns the inputs to the player on close. The outputs are not cleared, since they are
        // only computed from the inputs.
        context.execute((world, pos) -> this.clearContainer(player, input));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack newStack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot == null || !slot.hasItem()) return newStack;
        ItemStack original = slot.getItem();
        newStack = original.copy();
        int end = this.slots.size();

        if (index == OUTPUT_TOP || index == OUTPUT_BOTTOM) {
            if (!moveItemStackTo(original, PLAYER_START, end, true)) return ItemStack.EMPTY;
            // Passes the stacks from before and after the move so the slot can account for the
            // amount moved.
            slot.onQuickCraft(original, newStack);
        } else if (index == BASE_SLOT || index == GEM_SLOT || index == COMPLETE_SLOT) {
            if (!moveItemStackTo(original, PLAYER_START, end, false)) return ItemStack.EMPTY;
        } else if (JalreRaItems.isPlainBase(original) && !isDisassembling()) {
            if (!moveItemStackTo(original, BASE_SLOT, BASE_SLOT + 1, false)) return ItemStack.EMPTY;
        } else if (JalreRaItems.isGem(original) && !isDisassembling()) {
            if (!moveItemStackTo(original, GEM_SLOT, GEM_SLOT + 1, false)) return ItemStack.EMPTY;
        } else {
            // Anything else goes to the complete slot only if it is salvageable, unsocketing is
            // enabled and the base and gem slots are empty.
            if (!SalvageRegistry.isSalvageable(original) || !unsocketingAllowed() || isAssembling())
                return ItemStack.EMPTY;
            if (!moveItemStackTo(original, COMPLETE_SLOT, COMPLETE_SLOT + 1, false)) return ItemStack.EMPTY;
        }

        if (original.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        // An unchanged count means nothing moved, so EMPTY is returned.
        if (original.getCount() == newStack.getCount()) return ItemStack.EMPTY;
        // For an output slot this runs onOutputTaken, which uses up the inputs.
        slot.onTake(player, original);
        return newStack;
    }
}
