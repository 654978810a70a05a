// Stand-in for Minecraft's client: the local player, options, screen and game directory; no window or renderer.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.File;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer player;
    public Level level;
    public final Options options = new Options();
    public Screen screen;
    public final File gameDirectory;
    /**
     * Fixed at 854 by 480 here; the game's main target follows the window size.
     */
    private final RenderTarget mainRenderTarget = new RenderTarget(854, 480);
    private MinecraftServer singleplayerServer;
    private boolean running = true;

    public Minecraft(File gameDirectory, MinecraftServer singleplayerServer) {
        this.gameDirectory = gameDirectory;
        this.singleplayerServer = singleplayerServer;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }

    public void setScreen(Screen screen) { this.screen = screen; }

    public RenderTarget getMainRenderTarget() { return mainRenderTarget; }

    public void stop() { running = false; }

    public boolean isRunning() { return running; }
}
