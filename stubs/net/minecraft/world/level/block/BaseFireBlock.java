// Stand-in for the game's BaseFireBlock.
package net.minecraft.world.level.block;

public class BaseFireBlock extends Block {}
