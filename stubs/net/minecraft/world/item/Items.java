// Stand-in for the game's Items.
package net.minecraft.world.item;

public enum Items { AIR, FLINT_AND_STEEL, POTION, GLASS_BOTTLE }
