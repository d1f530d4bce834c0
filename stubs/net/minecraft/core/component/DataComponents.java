// Stand-in for the game's DataComponents, each a typed key.
package net.minecraft.core.component;

import net.minecraft.world.item.alchemy.PotionContents;

public final class DataComponents<T> {
    public static final DataComponents<PotionContents> POTION_CONTENTS = new DataComponents<>();
}
