// Stand-in for Minecraft's Level: its blocks and entities, found by box and predicate; sounds are printed on the console.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import standin.Events;

public abstract class Level implements BlockGetter {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = RandomSource.create();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime;

    /**
     * Fixed to false, so every level here acts as the server side.
     */
    public boolean isClientSide() { return false; }

    public abstract MinecraftServer getServer();

    public RandomSource getRandom() { return random; }

    public long getGameTime() { return gameTime; }

    public DamageSources damageSources() { return damageSources; }

    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Stores the state with no neighbour updates or change notifications and always reports
     * success, unlike the game.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        if (state.is(Blocks.AIR)) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    /**
     * Only prints the sound's id; the position, volume, pitch and excluded player are ignored,
     * where the game plays the sound to nearby players.
     */
    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound.location());
    }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        Events.post(new EntityJoinLevelEvent(entity, this));
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        return getEntitiesOfClass(Entity.class, box, entity -> entity != except && predicate.test(entity));
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.isRemoved() && type.isInstance(entity) && entity.getBoundingBox().intersects(box)
                    && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<Entity> getAllEntities() {
        entities.removeIf(Entity::isRemoved);
        return entities;
    }
}
