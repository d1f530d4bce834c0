// Stand-in for the game's BaseFireBlock, of both fire and soul fire.
package net.minecraft.world.level.block;

public class BaseFireBlock extends Block {}
