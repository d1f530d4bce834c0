// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final Inventory inventory = new Inventory();

    public Player(Level level) {
        super(level);
    }

    public Inventory getInventory() { return inventory; }
}
