// Stand-in for Minecraft's ServerLevel: the overworld on the server, with time, weather, players and particles.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private long dayTime;
    private boolean raining;
    private boolean thundering;
    public final List<ParticleOptions> sentParticles = new ArrayList<>();

    public ServerLevel(MinecraftServer server) { this.server = server; }

    @Override
    public MinecraftServer getServer() { return server; }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof ServerPlayer player && !entity.isRemoved()) players.add(player);
        }
        return players;
    }

    /**
     * This only records the particle and returns count, but Minecraft sends it to nearby players
     * and returns how many were sent it.
     */
    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        sentParticles.add(particle);
        return count;
    }

    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    public long getDayTime() { return dayTime; }

    /**
     * The two durations are ignored here.
     */
    public void setWeatherParameters(int clearTime, int rainTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    public boolean isRaining() { return raining; }

    public boolean isThundering() { return thundering; }

    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity entity : new ArrayList<>(getAllEntities())) {
            if (!entity.isRemoved()) entity.tick();
        }
    }
}
