/*
 * Drives the Jeweler's Kit as the game would after a Fabric start, without JEI or attribute mods.
 * Each test places the kit block in a fresh level, puts a player near it and opens the menu
 * through the block-use callback. Items then move in through quick moves or place clicks and out
 * through take clicks or closing. Slots 0 and 1 take a base and a gem, and slot 3 shows the
 * result. Slot 2 takes a socketed piece, which slots 3 and 4 show broken down. One test renders
 * the screen into an image and checks single pixels.
 */
package net.jalrera;

import static net.jalrera.Host.item;
import static net.jalrera.Host.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.jalrera.screen.JewelersKitScreenHandler;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The kit driven the way the game drives it, after a Fabric start. */
class JewelersKitTest {
    /**
     * Kit block position. The player stands at (0.5, 65, 2.5), close enough for the menu to stay
     * valid.
     */
    private static final BlockPos KIT = new BlockPos(0, 64, 0);
    /** The player's hotbar slots 0 and 1 in the kit menu: 5 kit slots, then 27 inventory slots. */
    private static final int HOTBAR_0 = 32, HOTBAR_1 = 33;
    /**
     * ARGB colours of an empty input slot's hint and of the panel background, used in the pixel
     * checks.
     */
    private static final int HINT = 0xFF8B8B8B, BACKGROUND = 0xFFC6C6C6;

    @TempDir
    static Path gameDir;

    /**
     * Rebuilt before each test, so no items or menu carry over between tests.
     */
    private Level level;
    private Player player;
    private Inventory inventory;

    @BeforeAll
    static void start() throws Exception {
        Host.start(gameDir, "fabric");
    }

    @BeforeEach
    void placeKit() {
        // A server-side level. A client-side one opens no menu.
        level = levelWithKit(false);
        player = new Player(level);
        player.setPos(0.5, 65, 2.5);
        inventory = player.getInventory();
    }

    @Test
    void rightClickingTheKitWithTheMainHandOpensItsMenuOnTheServer() {
        // Off-hand use, use of another block and sneaking all pass, and none of them opens a menu.
        assertEquals(InteractionResult.PASS, use(player, InteractionHand.OFF_HAND, KIT));
        assertEquals(InteractionResult.PASS, use(player, InteractionHand.MAIN_HAND, new BlockPos(3, 64, 0)));
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.PASS, use(player, InteractionHand.MAIN_HAND, KIT));
        assertNull(player.containerMenu);
        // On the client the use succeeds so the hand swings, yet no menu opens there.
        Player client = new Player(levelWithKit(true));
        assertEquals(InteractionResult.SUCCESS, use(client, InteractionHand.MAIN_HAND, KIT));
        assertNull(client.containerMenu);

        player.setShiftKeyDown(false);
        assertEquals(InteractionResult.SUCCESS, use(player, InteractionHand.MAIN_HAND, KIT));
        assertInstanceOf(JewelersKitScreenHandler.class, player.containerMenu);
        assertEquals("Jeweler's Kit", player.containerTitle.getString());
    }

    @Test
    void socketingGivesThePieceAndUsesUpTheBaseAndGem() {
        JewelersKitScreenHandler menu = open();
        inventory.setItem(0, stack("iron_ring"));
        inventory.setItem(1, stack("jewelry:ruby"));
        // A quick move from a hotbar slot sends the ring to the base slot and the ruby to the gem
        // slot.
        menu.quickMoveStack(player, HOTBAR_0);
        menu.quickMoveStack(player, HOTBAR_1);
        assertEquals(item("iron_ruby_ring"), menu.getSlot(3).getItem().getItem());
        // Quick-moving the result slot puts the piece into the inventory and uses up both inputs.
        menu.quickMoveStack(player, 3);
        assertEquals(1, inventory.countItem(item("iron_ruby_ring")));
        assertEmpty(menu, 0, 1, 3);

        place(menu, 0, "iron_ring");
        place(menu, 1, "minecraft:diamond");
        // Taking the result by a pick-up click also uses up the base and gem.
        assertEquals(item("iron_diamond_ring"), take(menu, 3).getItem());
        assertEmpty(menu, 0, 1, 3);
    }

    @Test
    void unsocketingGivesTheGemAndTheBase() {
        JewelersKitScreenHandler menu = open();
        // Putting a piece into slot 2 shows its ruby in slot 3 and its iron_ring base in slot 4.
        place(menu, 2, "iron_ruby_ring");
        assertEquals(item("jewelry:ruby"), menu.getSlot(3).getItem().getItem());
        assertEquals(item("iron_ring"), menu.getSlot(4).getItem().getItem());
        // Taking only the base also hands the gem to the player's inventory and empties the piece
        // slot.
        assertEquals(item("iron_ring"), take(menu, 4).getItem());
        assertEquals(1, inventory.countItem(item("jewelry:ruby")));
        assertEmpty(menu, 2, 3, 4);

        inventory.setItem(0, stack("gold_jade_necklace"));
        // A quick move of a socketed piece from the hotbar lands in slot 2. Quick-moving slot 3
        // then returns both gem and base.
        menu.quickMoveStack(player, HOTBAR_0);
        menu.quickMoveStack(player, 3);
        assertEquals(1, inventory.countItem(item("jewelry:jade")));
        assertEquals(1, inventory.countItem(item("gold_necklace")));
        assertEmpty(menu, 2, 3, 4);
    }

    @Test
    void eachSlotRefusesWhatDoesNotBelongThere() throws Exception {
        JewelersKitScreenHandler menu = open();
        Slot base = menu.getSlot(0), gem = menu.getSlot(1), piece = menu.getSlot(2);
        // The base slot takes only bare bases, the gem slot only gems, and the piece slot only
        // socketed pieces.
        assertFalse(base.mayPlace(stack("iron_ruby_ring")));
        assertFalse(base.mayPlace(stack("jewelry:ruby")));
        assertFalse(gem.mayPlace(stack("iron_ring")));
        assertFalse(piece.mayPlace(stack("iron_ring")));

        // While the gem slot is filled, the piece slot refuses pieces, so the quick move moves
        // nothing and the ring stays in the hotbar.
        place(menu, 1, "jewelry:ruby");
        assertFalse(piece.mayPlace(stack("iron_ruby_ring")));
        inventory.setItem(0, stack("iron_ruby_ring"));
        assertTrue(menu.quickMoveStack(player, HOTBAR_0).isEmpty());
        assertEquals(item("iron_ruby_ring"), inventory.getItem(0).getItem());
        gem.set(ItemStack.EMPTY);

        // The reverse also holds: with a piece in slot 2, the base and gem slots refuse input.
        place(menu, 2, "iron_ruby_ring");
        assertFalse(base.mayPlace(stack("iron_ring")));
        assertFalse(gem.mayPlace(stack("jewelry:ruby")));
        piece.set(ItemStack.EMPTY);

        Path config = gameDir.resolve("config");
        Host.write(config.resolve("jewelry_reforged.json"), "{\"kit\": {\"allowUnsocketing\": false}}");
        // Reloading with allowUnsocketing false makes the piece slot refuse every piece. The empty
        // config that follows restores the default for later tests.
        JalreRa.loadConfig(config);
        assertFalse(piece.mayPlace(stack("iron_ruby_ring")));
        Host.write(config.resolve("jewelry_reforged.json"), "{}");
        JalreRa.loadConfig(config);
        assertTrue(piece.mayPlace(stack("iron_ruby_ring")));
    }

    @Test
    void closingGivesTheInputsBackAndTheMenuStaysValidOnlyNearTheKit() {
        JewelersKitScreenHandler menu = open();
        place(menu, 0, "iron_ring");
        place(menu, 1, "jewelry:ruby");
        // The menu stays valid only near the kit: moving to z 9 or removing the block makes it
        // invalid.
        assertTrue(menu.stillValid(player));
        player.setPos(0.5, 65, 9);
        assertFalse(menu.stillValid(player));
        player.setPos(0.5, 65, 2.5);
        level.setBlockAndUpdate(KIT, BuiltInRegistries.BLOCK.get(ResourceLocation.parse("air")).defaultBlockState());
        assertFalse(menu.stillValid(player));

        // Closing the menu hands the base and gem back to the inventory and clears the result.
        menu.removed(player);
        assertEquals(1, inventory.countItem(item("iron_ring")));
        assertEquals(1, inventory.countItem(item("jewelry:ruby")));
        assertEmpty(menu, 0, 1, 3);
    }

    @Test
    void screenDrawsTheKitAndAHintOnEachEmptyInputSlot() throws Exception {
        JewelersKitScreenHandler menu = open();
        AbstractContainerScreen<JewelersKitScreenHandler> screen = MenuScreens.create(menu, inventory, player.containerTitle);
        screen.init(480, 320);
        // Centres the 176×166 panel on a 480×320 screen, giving left 152 and top 77.
        int left = (480 - 176) / 2, top = (320 - 166) / 2;
        BufferedImage image = render(screen);
        // The pixel just left of the panel is 0, which shows nothing is drawn outside it.
        assertEquals(0, image.getRGB(left - 1, top));
        assertEquals(BACKGROUND, image.getRGB(left, top));
        for (int x : new int[] {14, 55, 147}) {
            // Checks the hint colour at offset 15 inside each input slot at y 47: base at x 14,
            // gem at x 55, piece at x 147.
            assertEquals(HINT, image.getRGB(left + x + 15, top + 47 + 15));
        }

        place(menu, 0, "iron_ring");
        image = render(screen);
        // Once the base slot holds a ring its hint is gone, while the gem slot still shows its
        // hint.
        assertEquals(BACKGROUND, image.getRGB(left + 14, top + 47));
        assertEquals(HINT, image.getRGB(left + 55, top + 47));
        // Saves the rendered screen under target for inspection.
        ImageIO.write(image, "png", Path.of("target", "jewelers_kit_screen.png").toFile());
    }

    private static Level levelWithKit(boolean clientSide) {
        Level level = new Level(clientSide);
        // Sets the kit block at KIT so that using that position hits the kit.
        level.setBlockAndUpdate(KIT, BuiltInRegistries.BLOCK.get(ResourceLocation.parse("jewelry:jewelers_kit")).defaultBlockState());
        return level;
    }

    private static InteractionResult use(Player player, InteractionHand hand, BlockPos pos) {
        // Fires the Fabric block-use event at the position, as a right click on that block would.
        return UseBlockCallback.EVENT.invoker().interact(player, player.level(), hand, new BlockHitResult(pos));
    }

    private JewelersKitScreenHandler open() {
        // Opens the menu only through a successful main-hand use, so player.containerMenu is the
        // kit menu.
        assertEquals(InteractionResult.SUCCESS, use(player, InteractionHand.MAIN_HAND, KIT));
        return (JewelersKitScreenHandler) player.containerMenu;
    }

    /** A click that puts one item into a slot, which the game allows only where the slot accepts it. */
    private static void place(JewelersKitScreenHandler menu, int slot, String id) {
        // Fails with the item and slot named if the slot would refuse it, rather than forcing it
        // in.
        assertTrue(menu.getSlot(slot).mayPlace(stack(id)), id + " refused by slot " + slot);
        menu.getSlot(slot).set(stack(id));
    }

    /** A click that picks up a slot's stack onto the cursor. */
    private ItemStack take(JewelersKitScreenHandler menu, int slot) {
        // Removes one item and then calls onTake. onTake is what uses up the inputs or hands back
        // the other output.
        ItemStack taken = menu.getSlot(slot).remove(1);
        menu.getSlot(slot).onTake(player, taken);
        return taken;
    }

    private static void assertEmpty(JewelersKitScreenHandler menu, int... slots) {
        for (int slot : slots) {
            // The message names the leftover stack, so a failure shows what stayed behind.
            assertTrue(menu.getSlot(slot).getItem().isEmpty(), "slot " + slot + " holds " + menu.getSlot(slot).getItem());
        }
    }

    private static BufferedImage render(AbstractContainerScreen<?> screen) {
        // Same size as the screen init, so the pixel coordinates computed in the screen test line
        // up.
        BufferedImage image = new BufferedImage(480, 320, BufferedImage.TYPE_INT_ARGB);
        screen.render(new GuiGraphics(image), 0, 0, 0f);
        return image;
    }
}
