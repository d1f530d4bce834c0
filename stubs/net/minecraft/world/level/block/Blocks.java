// Stand-in for the game's Blocks.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block();
    public static final Block FIRE = new BaseFireBlock();
    public static final Block SOUL_FIRE = new BaseFireBlock();
}
