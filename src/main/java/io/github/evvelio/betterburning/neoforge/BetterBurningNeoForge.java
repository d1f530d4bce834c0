/*
 * Loads the config from the loader's config directory, then registers NeoForge event listeners
 * that pass event data to the shared static hooks in BetterBurning. Loading comes first, so every
 * listener reads the flags from the file. The listeners only adapt event fields to hook arguments.
 * The two hooks that return a boolean decide whether their event is cancelled.
 */
package io.github.evvelio.betterburning.neoforge;

import io.github.evvelio.betterburning.BetterBurning;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * NeoForge entry point: loads the config and wires the entity and block events to the shared hooks.
 */
@Mod(BetterBurning.MOD_ID)
public class BetterBurningNeoForge {
    public BetterBurningNeoForge() {
        BetterBurning.loadConfig(FMLPaths.CONFIGDIR.get());

        NeoForge.EVENT_BUS.addListener(
                (PlayerInteractEvent.RightClickBlock event) -> {
                    if (BetterBurning.bottleOnFire(
                            event.getEntity(), event.getLevel(), event.getPos(), event.getItemStack())) {
                        // The hook has already removed the fire and used up the bottle, so the
                        // click is cancelled and reported as a success.
                        event.setCanceled(true);
                        event.setCancellationResult(InteractionResult.SUCCESS);
                    }
                });
        NeoForge.EVENT_BUS.addListener(
                (BreakBlockEvent event) -> {
                    // Without the null check, breakingFire would be handed a null player. A false
                    // result means a fire block while punchOutFlames is off, so the break is
                    // stopped.
                    if (event.getPlayer() != null
                            && !BetterBurning.breakingFire(event.getPlayer(), event.getState())) {
                        event.setCanceled(true);
                    }
                });
        NeoForge.EVENT_BUS.addListener(
                (EntityTickEvent.Pre event) -> {
                    // The tick event covers every entity, but only living entities can carry the
                    // Fire Resistance effect.
                    if (event.getEntity() instanceof LivingEntity entity) {
                        BetterBurning.tick(entity);
                    }
                });
        NeoForge.EVENT_BUS.addListener(
                (LivingDeathEvent event) -> BetterBurning.dying(event.getEntity(), event.getSource()));
        // Runs for every incoming hit; attacked itself filters by attacker and held item.
        NeoForge.EVENT_BUS.addListener(
                (LivingIncomingDamageEvent event) -> BetterBurning.attacked(event.getEntity(), event.getSource()));
        NeoForge.EVENT_BUS.addListener(
                (EntityJoinLevelEvent event) -> {
                    // Only arrows shot by a skeleton can catch its fire.
                    if (event.getEntity() instanceof AbstractArrow arrow
                            && arrow.getOwner() instanceof AbstractSkeleton skeleton) {
                        BetterBurning.skeletonArrow(skeleton, arrow);
                    }
                });
    }
}
