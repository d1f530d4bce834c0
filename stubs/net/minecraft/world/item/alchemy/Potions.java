// Stand-in for the game's Potions.
package net.minecraft.world.item.alchemy;

public enum Potions { WATER, AWKWARD }
