// Stand-in for the game's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final float difficulty;

    public ServerLevel(float difficulty) {
        super(false);
        this.difficulty = difficulty;
    }

    /**
     * Ignores pos; the game's difficulty varies by location.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(difficulty); }
}
