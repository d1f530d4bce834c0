/*
 * Runs one scripted session: it places fire at a position, constructs the mod before anything is
 * posted, then posts a fire break and a right-click with a water bottle on the static NeoForge
 * bus. post hands back the same event object, so each result is read from the event's cancel state
 * and from the level, player and bottle that the handlers changed, and then printed.
 */
package io.github.evvelio.betterburning.example;

import io.github.evvelio.betterburning.neoforge.BetterBurningNeoForge;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/** Does the game's part: constructs the mod as NeoForge does and posts the game's events. */
public final class Example {
    public static void main(String[] args) {
        // Every position in this level reports difficulty 2.0.
        ServerLevel level = new ServerLevel(2.0f);
        Player player = new Player(level);
        BlockPos pos = new BlockPos(1, 64, 0);
        // The block must be fire before the break event, because that event carries this
        // position's state.
        level.setBlockAndUpdate(pos, Blocks.FIRE.defaultBlockState());
        // As NeoForge does; this reads and writes config/betterburning.properties.
        new BetterBurningNeoForge();

        // The player breaks the fire, then right-clicks fire holding a water bottle.
        var hit = NeoForge.EVENT_BUS.post(new BreakBlockEvent(player, level.getBlockState(pos)));
        System.out.println("Break cancelled " + hit.isCanceled() + ", fire ticks " + player.getRemainingFireTicks());
        ItemStack bottle = new ItemStack(Items.POTION);
        bottle.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.WATER));
        // The right-click event reads its item from mainHand, so the bottle goes there before the
        // post.
        player.mainHand = bottle;
        var click = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos));
        System.out.println("Click cancelled " + click.isCanceled() + " with " + click.cancellationResult + ", fire out "
                + level.getBlockState(pos).is(Blocks.AIR) + ", level events " + level.levelEvents + ", bottles "
                + bottle.count + " water, " + player.inventory.size() + " glass");
    }
}
