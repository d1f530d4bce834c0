// Stand-in for the game's AbstractArrow.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.Entity;

public class AbstractArrow extends Entity {
    private final Entity owner;

    /**
     * The owner must be non-null here, while the game's arrows may have none.
     */
    public AbstractArrow(Entity owner) {
        super(owner.level());
        this.owner = owner;
    }

    public Entity getOwner() { return owner; }
}
