// Stand-in for Minecraft's player Inventory: 36 slots, the hotbar first.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public Inventory() {
        super(36);
    }

    /** Merges into stacks of the same item, then fills empty slots; false when some of it found no room. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < getContainerSize() && !stack.isEmpty(); i++) {
            ItemStack held = getItem(i);
            if (!held.isEmpty() && held.getItem() == stack.getItem()) {
                held.grow(stack.split(Math.max(0, held.getMaxStackSize() - held.getCount())).getCount());
            }
        }
        for (int i = 0; i < getContainerSize() && !stack.isEmpty(); i++) {
            if (getItem(i).isEmpty()) {
                setItem(i, stack.split(stack.getMaxStackSize()));
            }
        }
        return stack.isEmpty();
    }

    public int countItem(Item item) {
        int count = 0;
        for (int i = 0; i < getContainerSize(); i++) {
            count += getItem(i).getItem() == item ? getItem(i).getCount() : 0;
        }
        return count;
    }
}
