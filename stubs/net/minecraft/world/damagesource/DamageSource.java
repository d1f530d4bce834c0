// Stand-in for the game's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;

/**
 * Holds a single tag here, while the game's damage types can carry several.
 */
public record DamageSource(DamageTypeTags tag, Entity getEntity) {
    public boolean is(DamageTypeTags tag) {
        return this.tag == tag;
    }
}
