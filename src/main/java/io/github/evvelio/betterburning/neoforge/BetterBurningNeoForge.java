package io.github.evvelio.betterburning.neoforge;

import io.github.evvelio.betterburning.BetterBurning;

import net.minecraft.world.InteractionResult;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

/**
 * NeoForge entry point: loads the config and wires the block events to the shared hooks.
 */
@Mod(BetterBurning.MOD_ID)
public class BetterBurningNeoForge {
    public BetterBurningNeoForge() {
        // The config is loaded before the listeners are registered, so the hooks never run with
        // unread values.
        BetterBurning.loadConfig(FMLPaths.CONFIGDIR.get());

        NeoForge.EVENT_BUS.addListener(
                (PlayerInteractEvent.RightClickBlock event) -> {
                    if (BetterBurning.bottleOnFire(
                            event.getEntity(), event.getLevel(), event.getPos(), event.getItemStack())) {
                        // Cancelling stops the normal bottle use on this click, and SUCCESS is the
                        // result reported for it.
                        event.setCanceled(true);
                        event.setCancellationResult(InteractionResult.SUCCESS);
                    }
                });
        NeoForge.EVENT_BUS.addListener(
                (BreakBlockEvent event) -> {
                    // Breaks without a player are left alone.
                    if (event.getPlayer() != null
                            && !BetterBurning.breakingFire(event.getPlayer(), event.getState())) {
                        event.setCanceled(true);
                    }
                });
    }
}
