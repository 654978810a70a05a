// Stand-in for Minecraft's Entity: a thing in a level with a position, rotation, name, fire and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class Entity {
    private static int nextId = 1;
    private final EntityType<?> type;
    private Level level;
    private final int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private float yHeadRot;
    public int tickCount;
    public int invulnerableTime;
    private final CompoundTag persistentData = new CompoundTag();
    private Component customName;
    private boolean customNameVisible;
    private boolean invulnerable;
    /**
     * Only stored, since nothing here moves entities, with or without gravity.
     */
    private boolean noGravity;
    private boolean removed;
    private int remainingFireTicks;
    private final RandomSource random = RandomSource.create();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }

    public Level level() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public int getId() { return id; }

    public UUID getUUID() { return uuid; }

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public RandomSource getRandom() { return random; }

    public CompoundTag getPersistentData() { return persistentData; }

    /**
     * Burning only counts down here, but Minecraft's entity tick also deals fire damage while the
     * entity burns.
     */
    public void tick() {
        tickCount++;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vec3 position() { return new Vec3(x, y, z); }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public void setXRot(float xRot) { this.xRot = xRot; }

    public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
        this.yHeadRot = yRot;
    }

    public void snapTo(Vec3 position) { setPos(position.x, position.y, position.z); }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    public float getBbWidth() { return type.getWidth(); }

    public float getBbHeight() { return type.getHeight(); }

    public float getEyeHeight() { return getBbHeight() * 0.85F; }

    public Vec3 getEyePosition() { return new Vec3(x, y + getEyeHeight(), z); }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public double distanceToSqr(double ox, double oy, double oz) {
        return (x - ox) * (x - ox) + (y - oy) * (y - oy) + (z - oz) * (z - oz);
    }

    public double distanceToSqr(Entity other) { return distanceToSqr(other.x, other.y, other.z); }

    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }

    /**
     * This only marks the entity, but Minecraft also takes it out of its level, and here
     * ServerLevel keeps it and filters on isRemoved.
     */
    public void discard() { removed = true; }

    public boolean isRemoved() { return removed; }

    public void setCustomName(Component name) { this.customName = name; }

    public void setCustomNameVisible(boolean visible) { this.customNameVisible = visible; }

    public Component getName() { return customName != null ? customName : type.getDescription(); }

    public Component getDisplayName() { return getName(); }

    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

    public boolean isInvulnerable() { return invulnerable; }

    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20));
    }

    public int getRemainingFireTicks() { return remainingFireTicks; }
}
