// Stand-in for Minecraft's GameTestHelper: checks and spawning for one game test, at the level's origin (no structure is loaded).
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;

public final class GameTestHelper {
    private final ServerLevel level;
    private boolean succeeded;

    public GameTestHelper(ServerLevel level) { this.level = level; }

    public ServerLevel getLevel() { return level; }

    public void assertTrue(boolean condition, String message) {
        if (!condition) throw new GameTestAssertException(message);
    }

    public void fail(String message) { throw new GameTestAssertException(message); }

    public void succeed() { succeeded = true; }

    public boolean hasSucceeded() { return succeeded; }

    /**
     * Uses pos as an absolute level position; Minecraft's helper offsets it from the test
     * structure.
     */
    public <E extends Mob> E spawnWithNoFreeWill(EntityType<E> type, BlockPos pos) {
        E mob = type.create(level, EntitySpawnReason.SPAWN_EGG);
        mob.setNoAi(true);
        mob.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0F, 0.0F);
        level.addFreshEntity(mob);
        return mob;
    }
}
