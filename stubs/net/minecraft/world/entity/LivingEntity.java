// Stand-in for the game's LivingEntity.
package net.minecraft.world.entity;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public final Set<MobEffects> effects = EnumSet.noneOf(MobEffects.class);
    public ItemStack mainHand = ItemStack.EMPTY;

    public LivingEntity(Level level) {
        super(level);
    }

    /**
     * Effects here carry no duration or amplifier.
     */
    public boolean hasEffect(MobEffects effect) { return effects.contains(effect); }
    public ItemStack getMainHandItem() { return mainHand; }
}
