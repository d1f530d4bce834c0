package io.github.evvelio.betterburning;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared behaviour of the mod: static hooks called from the loader events, plus one flat
 * config file. Fire Resistance extinguishing, damage-source burning, fire-damage spreading,
 * flame-arrow skeletons, flint-and-steel damage and bottled-water extinguishing are each toggleable.
 */
public final class BetterBurning {
    public static final String MOD_ID = "betterburning";
    public static final Logger LOGGER = LoggerFactory.getLogger("Better Burning Reborn");

    // Defaults, also used when the config lacks a key.
    public static boolean fireResistanceExtinguish = true;
    public static boolean fireFromDamageSource = true;
    public static boolean fireDamageSpreads = true;
    public static double fireDamageSpreadChance = 0.30;
    public static boolean flameArrowSkeletons = true;
    public static double flameArrowSkeletonChance = 0.70;
    public static boolean flintAndSteelDoesFireDamage = true;
    public static int flintAndSteelFireDamage = 3;
    public static int fireHitBurnTime = 1;
    public static int soulfireHitBurnTime = 2;
    public static boolean punchOutFlames = true;
    public static boolean extinguishWithBottledWater = true;
    /** When set, replaces every configured chance. */
    public static Double forcedChance = null;
    /** Entities whose UUID is listed here keep vanilla behaviour. */
    public static final Set<UUID> VANILLA = ConcurrentHashMap.newKeySet();

    private BetterBurning() {}

    /**
     * nextDouble is in [0,1), so a chance of 0 never passes and a chance of 1 or more always does.
     * When forcedChance is set, it is used instead of the argument.
     */
    static boolean roll(double chance) {
        return ThreadLocalRandom.current().nextDouble() < (forcedChance != null ? forcedChance : chance);
    }

    /** Clears fire from a burning entity that has Fire Resistance. */
    public static void tick(LivingEntity entity) {
        // Only the server clears fire, and entities listed in VANILLA are skipped.
        if (fireResistanceExtinguish && !VANILLA.contains(entity.getUUID())
                && !entity.level().isClientSide() && entity.isOnFire()
                && entity.hasEffect(MobEffects.FIRE_RESISTANCE)) {
            entity.clearFire();
        }
    }

    /** An entity dying from fire damage while not burning is set alight for a second. */
    public static void dying(LivingEntity entity, DamageSource source) {
        if (fireFromDamageSource && !VANILLA.contains(entity.getUUID())
                && !entity.level().isClientSide() && source.is(DamageTypeTags.IS_FIRE)
                && !entity.isOnFire()) {
            entity.igniteForSeconds(1.0F);
        }
    }

    /**
     * A burning, empty-handed attacker other than a zombie may set its target alight, for twice
     * the local difficulty in seconds; an attacker holding flint and steel always does.
     */
    public static void attacked(LivingEntity target, DamageSource source) {
        // Returns early when both features are off, the target keeps vanilla behaviour, or the
        // level is not a server level. Only the target is checked against VANILLA, never the
        // attacker.
        if (!(fireDamageSpreads || flintAndSteelDoesFireDamage)
                || VANILLA.contains(target.getUUID())
                || !(target.level() instanceof ServerLevel level)) {
            return;
        }
        // Damage with no living responsible entity spreads nothing.
        if (!(source.getEntity() instanceof LivingEntity attacker)) {
            return;
        }
        ItemStack held = attacker.getMainHandItem();
        if (fireDamageSpreads
                && !(attacker instanceof Zombie)
                && held.isEmpty()
                && attacker.isOnFire()
                && roll(fireDamageSpreadChance)) {
            // Effective difficulty is floored at 1 and then truncated before doubling. So 2.7
            // gives 4 seconds, and 0.5 gives 2 seconds.
            float difficulty = Math.max(1.0f, level.getCurrentDifficultyAt(target.blockPosition())
                    .getEffectiveDifficulty());
            target.igniteForSeconds(2 * (int) difficulty);
        }
        // This is independent of the spread branch above, with no zombie, burning or chance check.
        // Both can apply on the same hit.
        if (flintAndSteelDoesFireDamage && held.is(Items.FLINT_AND_STEEL)) {
            target.igniteForSeconds(flintAndSteelFireDamage);
        }
    }

    /** A burning skeleton may pass its fire on to the arrow it shoots. */
    public static void skeletonArrow(LivingEntity skeleton, Entity arrow) {
        if (flameArrowSkeletons
                && !VANILLA.contains(skeleton.getUUID())
                && !skeleton.level().isClientSide()
                && skeleton.isOnFire() && skeleton.isAlive()
                && roll(flameArrowSkeletonChance)) {
            // The arrow gets the skeleton's remaining fire ticks, not a fixed time.
            arrow.setRemainingFireTicks(skeleton.getRemainingFireTicks());
        }
    }

    /**
     * A player breaking fire or soul fire is set alight. Returns false when the break should be
     * cancelled (a fire block while punching out flames is off).
     */
    public static boolean breakingFire(Player player, BlockState state) {
        if (player.level().isClientSide() || VANILLA.contains(player.getUUID())) {
            return true;
        }
        // Blocks other than fire and soul fire give 0 and ignite nothing.
        int flame =
                state.is(Blocks.FIRE) ? fireHitBurnTime
                        : state.is(Blocks.SOUL_FIRE) ? soulfireHitBurnTime
                                : 0;
        if (flame > 0) {
            // Ignition happens before the cancel decision, so the player is set alight even when
            // the break is cancelled.
            player.igniteForSeconds(flame);
        }
        return !(state.getBlock() instanceof BaseFireBlock) || punchOutFlames;
    }

    /**
     * Puts out fire or soul fire with a water bottle, handing back an empty glass bottle.
     * @return true if the fire was put out.
     */
    public static boolean bottleOnFire(Player player, Level level, BlockPos pos, ItemStack item) {
        if (!extinguishWithBottledWater || level.isClientSide()
                || VANILLA.contains(player.getUUID())) {
            return false;
        }
        BlockState state = level.getBlockState(pos);
        // The block is checked before the item, so right-clicking any other block with a water
        // bottle is left to vanilla.
        if (!state.is(Blocks.FIRE) && !state.is(Blocks.SOUL_FIRE)) {
            return false;
        }
        PotionContents potion = item.get(DataComponents.POTION_CONTENTS);
        if (!item.is(Items.POTION) || potion == null || !potion.is(Potions.WATER)) {
            return false;
        }
        level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        // 1009: fire extinguish sound
        level.levelEvent(null, 1009, pos, 0);
        // The water bottle is used up before the glass bottle is given. If the inventory cannot
        // take the glass bottle, it drops at the player's position.
        item.shrink(1);
        ItemStack empty = new ItemStack(Items.GLASS_BOTTLE);
        if (!player.getInventory().add(empty)) {
            level.addFreshEntity(
                    new ItemEntity(level, player.getX(), player.getY(), player.getZ(), empty));
        }
        return true;
    }

    // ---------------------------------------------------------------------------------------
    // Config: a flat .properties file in the loader config dir. Chances are 0..1, times are
    // seconds.
    // ---------------------------------------------------------------------------------------
    public static void loadConfig(Path directory) {
        Path file = directory.resolve(MOD_ID + ".properties");
        Properties props = new Properties();
        // A missing or unreadable file leaves props empty or partial, and the defaults fill the
        // gaps.
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                props.load(reader);
            } catch (IOException error) {
                LOGGER.warn("Could not read {}, using defaults", file, error);
                // The file is kept, so its settings are not lost.
                loadFrom(props);
                return;
            }
        }
        loadFrom(props);
        // Write the values back, filling in any missing keys.
        try {
            // The directory is created so that the first run can write the file.
            Files.createDirectories(directory);
            try (Writer writer = Files.newBufferedWriter(file)) {
                props.store(writer, "Better Burning Reborn. Chances are 0 to 1, times are in seconds.");
            }
        } catch (IOException error) {
            LOGGER.warn("Could not write {}", file, error);
        }
    }

    private static void loadFrom(Properties props) {
        fireResistanceExtinguish = bool(props, "fireResistanceExtinguish", true);
        // Keys are spelled as stored in the file. Renaming one makes existing files fall back to
        // the default for it.
        fireFromDamageSource  = bool(props, "fireFromDamagesource", true);
        fireDamageSpreads     = bool(props, "fireDamageSpreads", true);
        fireDamageSpreadChance      = number(props, "fireDamageSpreadChance", 0.30);
        flameArrowSkeletons   = bool(props, "flameArrowSkeletons", true);
        flameArrowSkeletonChance    = number(props, "flameArrowSkeletonChance", 0.70);
        flintAndSteelDoesFireDamage = bool(props, "ShouldFlintAndSteelDoFireDamage", true);
        // Times are truncated to whole seconds, so 2.9 becomes 2.
        flintAndSteelFireDamage  = (int) number(props, "flintAndSteelFireDamage", 3);
        fireHitBurnTime     = (int) number(props, "fireHitBurnTime", 1);
        soulfireHitBurnTime     = (int) number(props, "soulfireHitBurnTime", 2);
        punchOutFlames      = bool(props, "punchOutFlames", true);
        extinguishWithBottledWater  = bool(props, "extinguishWithBottledWater", true);
    }

    private static boolean bool(Properties props, String key, boolean def) {
        // Anything other than "true" in any case, "yes" included, reads as false and is written
        // back as false.
        boolean value = Boolean.parseBoolean(props.getProperty(key, Boolean.toString(def)).trim());
        props.setProperty(key, Boolean.toString(value));
        return value;
    }

    /** Parse a non-negative number (a time in seconds or a 0..1 chance), falling back to the default. */
    private static double number(Properties props, String key, double def) {
        // A whole value is written as integer text only when its default is whole too. So 3.0 is
        // stored as "3", while a chance of 1 is stored as "1.0" because its default 0.30 is not
        // whole.
        double value;
        try {
            // Negative values clamp to 0. There is no upper clamp, so a chance above 1 always
            // passes.
            value = Math.max(0.0, Double.parseDouble(props.getProperty(key, Double.toString(def)).trim()));
        } catch (NumberFormatException error) {
            // Unparsable text falls back to the default, and the default then replaces that text
            // in the file.
            value = def;
        }
        // Whole numbers are written without a decimal part.
        props.setProperty(key,
                value == Math.rint(value) && def == Math.rint(def) ? Integer.toString((int) value) : Double.toString(value));
        return value;
    }
}
