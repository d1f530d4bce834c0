// Stand-in for the game's PotionContents.
package net.minecraft.world.item.alchemy;

public record PotionContents(Potions potion) {
    public boolean is(Potions potion) {
        return this.potion == potion;
    }
}
