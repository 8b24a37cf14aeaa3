/*
 * Registers a block-use listener that opens the Jeweler's Kit menu when its block is
 * right-clicked. The listener passes unless the click uses the main hand, hits the block
 * registered under jewelry:jewelers_kit and the player is not sneaking. Only the server side
 * builds the menu, and both sides report SUCCESS.
 */
package net.jalrera.content;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.jalrera.screen.JewelersKitScreenHandler;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;

/** Opens the Jeweler's Kit GUI when the Jeweler's Kit block is right-clicked. */
public final class JewelersKitInteraction {

    private static final ResourceLocation JEWELERS_KIT_ID =
            ResourceLocation.fromNamespaceAndPath("jewelry", "jewelers_kit");

    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
            // The callback fires once per hand, so skipping the off hand keeps one click from
            // being handled twice.
            if (hand != InteractionHand.MAIN_HAND) {
                return InteractionResult.PASS;
            }
            BlockPos pos = hit.getBlockPos();
            // The block is matched by its registry key, so no reference to the block object is
            // needed.
            if (!JEWELERS_KIT_ID.equals(BuiltInRegistries.BLOCK.getKey(world.getBlockState(pos).getBlock()))) {
                return InteractionResult.PASS;
            }
            // A sneaking click passes through, which leaves vanilla behaviour such as placing a
            // held block against the kit.
            if (player.isShiftKeyDown()) {
                return InteractionResult.PASS;
            }
            // Menus are opened on the server, which syncs the container to the client; opening one
            // on the client as well would give an unsynced duplicate.
            if (!world.isClientSide) {
                player.openMenu(new SimpleMenuProvider(
                        (syncId, inv, p) -> new JewelersKitScreenHandler(syncId, inv, ContainerLevelAccess.create(world, pos)),
                        Component.translatable("container.jewelry_reforged.jewelers_kit")));
            }
            // SUCCESS on both sides stops further handling and shows the hand swing even though
            // only the server opens the menu.
            return InteractionResult.SUCCESS;
        });
    }

    private JewelersKitInteraction() {
    }
}
