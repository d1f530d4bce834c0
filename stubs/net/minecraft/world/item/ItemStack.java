// Stand-in for the game's ItemStack.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);
    private final Items item;
    /**
     * Public here, while the game keeps count private behind getCount and setCount.
     */
    public int count = 1;
    private final Map<Object, Object> components = new HashMap<>();

    public ItemStack(Items item) {
        this.item = item;
    }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public boolean is(Items item) { return this.item == item; }
    public void shrink(int amount) { count -= amount; }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponents<T> key) { return (T) components.get(key); }
    public <T> void set(DataComponents<T> key, T value) { components.put(key, value); }
}
