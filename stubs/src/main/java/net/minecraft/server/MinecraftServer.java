// Stand-in for Minecraft's MinecraftServer: one overworld, its players, recipes, loot tables and queued tasks.
package net.minecraft.server;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipeManager = new RecipeManager();
    private final ReloadableServerRegistries.Holder registries = new ReloadableServerRegistries.Holder();
    private final List<Runnable> tasks = new ArrayList<>();

    public ServerLevel overworld() { return overworld; }

    public PlayerList getPlayerList() { return playerList; }

    public RecipeManager getRecipeManager() { return recipeManager; }

    public ReloadableServerRegistries.Holder reloadableRegistries() { return registries; }

    /**
     * Tasks always wait for the next tick here, but Minecraft runs a task at once when execute is
     * called on the server thread.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        overworld.tick();
        List<Runnable> queued = new ArrayList<>(tasks);
        tasks.clear();
        queued.forEach(Runnable::run);
    }
}
