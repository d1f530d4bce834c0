// Stand-in for the game's DamageTypeTags.
package net.minecraft.tags;

public enum DamageTypeTags { IS_FIRE }
