// Stand-in for the game's AbstractSkeleton.
package net.minecraft.world.entity.monster.skeleton;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Instantiable here, unlike the game's abstract class.
 */
public class AbstractSkeleton extends LivingEntity {
    public AbstractSkeleton(Level level) {
        super(level);
    }
}
