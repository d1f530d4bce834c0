// Stand-in for the game's player Inventory: 36 slots, one stack each.
package net.minecraft.world.entity.player;

import java.util.ArrayList;

import net.minecraft.world.item.ItemStack;

public class Inventory extends ArrayList<ItemStack> {
    @Override
    public boolean add(ItemStack stack) {
        // Stores empty stacks too; the game's add rejects them.
        return size() < 36 && super.add(stack);
    }
}
