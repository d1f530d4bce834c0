/*
 * Exercises the mod's handlers by posting hand-built events on the static NeoForge bus, then
 * checking the event's cancel state and what the handlers changed in entities, the level, items
 * and the config. The mod is constructed once; before each test the config is reloaded from its
 * file and forcedChance is set to 1.0. Helpers such as click, hit and shoot build a scene, post
 * one event and return what the assertions compare.
 */
package io.github.evvelio.betterburning.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.evvelio.betterburning.BetterBurning;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BetterBurningNeoForgeTest {
    /**
     * Relative, like FMLPaths.CONFIGDIR's config folder, so this is the file the mod writes.
     */
    static final Path FILE = Path.of("config", "betterburning.properties");
    static final BlockPos POS = new BlockPos(1, 64, 0);
    /**
     * Every position in this level reports difficulty 2.7; hit builds its own level for other
     * difficulties.
     */
    final ServerLevel level = new ServerLevel(2.7f);

    @BeforeAll
    static void start() throws IOException {
        // The bus is static, so the mod is constructed once.
        Files.deleteIfExists(FILE);
        new BetterBurningNeoForge();
    }

    @BeforeEach
    void defaults() {
        // Restores static fields that a test changed, such as punchOutFlames, from FILE.
        BetterBurning.loadConfig(FILE.getParent());
        BetterBurning.forcedChance = 1.0;
    }

    static <T extends Event> T post(T event) {
        return NeoForge.EVENT_BUS.post(event);
    }

    @Test
    void configIsWrittenAndRead(@TempDir Path dir) throws IOException {
        String written = Files.readString(FILE);
        assertEquals(12, written.lines().filter(line -> !line.startsWith("#")).count());
        // The \n on both sides makes each one a whole line that is neither first nor last.
        assertTrue(written.contains("\nfireFromDamagesource=true\n") && written.contains("\nShouldFlintAndSteelDoFireDamage=true\n"));
        Path edited = dir.resolve(FILE.getFileName());
        Files.writeString(edited, "fireHitBurnTime=2.9\nflameArrowSkeletonChance=-1\npunchOutFlames=yes\nflintAndSteelFireDamage=x");
        BetterBurning.loadConfig(dir);
        // 2.9 comes back as 2, -1 as 0.0, yes as false, and the unparsable x as 3.
        assertEquals(List.of(2, 0.0, false, 3), List.of(BetterBurning.fireHitBurnTime,
                BetterBurning.flameArrowSkeletonChance, BetterBurning.punchOutFlames, BetterBurning.flintAndSteelFireDamage));
        // loadConfig rewrote the file with the value it fell back to.
        assertTrue(Files.readString(edited).contains("\nflintAndSteelFireDamage=3\n"));
        // A file that cannot be read is left as it is.
        Files.write(edited, new byte[] {-1});
        BetterBurning.loadConfig(dir);
        assertEquals(1, Files.size(edited));
    }

    static boolean breakCancelled(Player player, Block block) {
        return post(new BreakBlockEvent(player, block.defaultBlockState())).isCanceled();
    }

    @Test
    void breakingFireSetsThePlayerAlight() {
        Player player = new Player(level);
        Player soul = new Player(level);
        // With punchOutFlames on, none of these is cancelled, and a null player must pass without
        // error.
        assertFalse(breakCancelled(player, Blocks.FIRE) || breakCancelled(soul, Blocks.SOUL_FIRE) || breakCancelled(null, Blocks.FIRE));
        assertEquals(List.of(20, 40), List.of(player.getRemainingFireTicks(), soul.getRemainingFireTicks()));
        BetterBurning.punchOutFlames = false;
        // With punchOutFlames off, breaking fire is cancelled while breaking air still is not.
        assertTrue(breakCancelled(player, Blocks.FIRE) && !breakCancelled(player, Blocks.AIR));
    }

    PlayerInteractEvent.RightClickBlock click(Player player, Potions potion, Block block) {
        level.setBlockAndUpdate(POS, block.defaultBlockState());
        player.mainHand = new ItemStack(Items.POTION);
        player.mainHand.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
        return post(new PlayerInteractEvent.RightClickBlock(player, POS));
    }

    @Test
    void waterBottlePutsOutFire() {
        Player player = new Player(level);
        // PASS is the default cancellationResult, so SUCCESS shows that the handler set it.
        assertEquals(InteractionResult.SUCCESS, click(player, Potions.WATER, Blocks.FIRE).cancellationResult);
        // The fire is removed, exactly one level event (1009) is logged, the held potion is used
        // up and a glass bottle is in slot 0.
        assertTrue(level.getBlockState(POS).is(Blocks.AIR) && level.levelEvents.equals(List.of(1009))
                && player.mainHand.isEmpty() && player.inventory.get(0).is(Items.GLASS_BOTTLE));
        // With a full inventory the glass bottle drops at the player.
        while (player.inventory.add(ItemStack.EMPTY)) {}
        player.x = 5;
        click(player, Potions.WATER, Blocks.SOUL_FIRE);
        // level is a fresh instance for each test, so the drop is its only entity.
        assertTrue(level.entities.get(0) instanceof ItemEntity dropped && dropped.item.is(Items.GLASS_BOTTLE) && dropped.x == 5);
        // Another potion, a block that is not fire, or a player listed in VANILLA is left to vanilla.
        assertFalse(click(player, Potions.AWKWARD, Blocks.FIRE).isCanceled() || click(player, Potions.WATER, Blocks.AIR).isCanceled());
        // Each Player has a random UUID, so this entry matches no player in other tests.
        BetterBurning.VANILLA.add(player.getUUID());
        // The opted-out player's water click and fire break both pass, and the break doesn't set
        // them alight.
        assertFalse(click(player, Potions.WATER, Blocks.FIRE).isCanceled() || breakCancelled(player, Blocks.FIRE) || player.isOnFire());
    }

    static <T extends LivingEntity> T burning(T entity) {
        entity.setRemainingFireTicks(100);
        return entity;
    }

    @Test
    void fireResistancePutsOutABurningEntityOnItsTick() {
        LivingEntity resistant = burning(new LivingEntity(level));
        LivingEntity plain = burning(new LivingEntity(level));
        resistant.effects.add(MobEffects.FIRE_RESISTANCE);
        post(new EntityTickEvent.Pre(resistant));
        post(new EntityTickEvent.Pre(plain));
        assertTrue(!resistant.isOnFire() && plain.isOnFire());
    }

    @Test
    void dyingFromFireDamageSetsTheEntityAlight() {
        LivingEntity byFire = new LivingEntity(level);
        LivingEntity byFall = new LivingEntity(level);
        post(new LivingDeathEvent(byFire, new DamageSource(DamageTypeTags.IS_FIRE, null)));
        post(new LivingDeathEvent(byFall, new DamageSource(null, null)));
        // Death by damage tagged IS_FIRE leaves 20 fire ticks; an untagged source leaves none.
        assertEquals(List.of(20, 0), List.of(byFire.getRemainingFireTicks(), byFall.getRemainingFireTicks()));
    }

    /**
     * The target gets a new level of the given difficulty, so that difficulty applies rather than
     * the attacker's level; returns the target's fire ticks.
     */
    static int hit(float difficulty, LivingEntity attacker, Items held) {
        attacker.mainHand = new ItemStack(held);
        LivingEntity target = new LivingEntity(new ServerLevel(difficulty));
        post(new LivingIncomingDamageEvent(target, new DamageSource(null, attacker)));
        return target.getRemainingFireTicks();
    }

    @Test
    void attackersSpreadFire() {
        // A burning bare-handed attacker gives 80 ticks at 2.7 and 40 at 0.5; a burning Zombie, or
        // a glass bottle in hand, gives none; an unlit attacker holding flint and steel gives 60.
        assertEquals(List.of(80, 40, 0, 0, 60), List.of(hit(2.7f, burning(new LivingEntity(level)), Items.AIR),
                hit(0.5f, burning(new LivingEntity(level)), Items.AIR), hit(2.7f, burning(new Zombie(level)), Items.AIR),
                hit(2.7f, burning(new LivingEntity(level)), Items.GLASS_BOTTLE),
                hit(2.7f, new LivingEntity(level), Items.FLINT_AND_STEEL)));
    }

    static int shoot(AbstractSkeleton skeleton) {
        return post(new EntityJoinLevelEvent(new AbstractArrow(skeleton))).getEntity().getRemainingFireTicks();
    }

    @Test
    void aBurningSkeletonsArrowCatchesItsFire() {
        // A burning skeleton's arrow gets 100 ticks; an unlit skeleton, or a burning one in a
        // client-side Level, gives none.
        assertEquals(List.of(100, 0, 0), List.of(shoot(burning(new AbstractSkeleton(level))),
                shoot(new AbstractSkeleton(level)), shoot(burning(new AbstractSkeleton(new Level(true))))));
    }
}
