// The stand-in host: loads the mods as Forge would, starts a server with one overworld, and lets one operator player join.
package standin;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraft.locale.Language;

public final class Host {
    public static final UUID PLAYER_ID = UUID.nameUUIDFromBytes("Player".getBytes());
    private static final Map<String, FMLJavaModLoadingContext> CONSTRUCTED = new HashMap<>();
    public static MinecraftServer server;
    public static ServerPlayer player;
    public static Minecraft client;
    public static CommandDispatcher<CommandSourceStack> dispatcher;
    static final List<Class<?>> CLASSES = new ArrayList<>();

    public static void start() {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        loadMods();
        server = new MinecraftServer();
        for (FMLJavaModLoadingContext context : CONSTRUCTED.values()) context.getConfigs().forEach(Host::loadConfig);
        dispatcher = new CommandDispatcher<>();
        Events.post(new RegisterCommandsEvent(dispatcher));
        Events.post(new ServerStartedEvent(server));
        player = newPlayer();
        client = new Minecraft(new File("run"), server);
        join();
    }

    private static ServerPlayer newPlayer() {
        ServerPlayer joining = new ServerPlayer(server, server.overworld(), PLAYER_ID, 4);
        joining.setPos(0.5, 64.0, 0.5);
        return joining;
    }

    private static void loadMods() {
        List<String> modIds = new ArrayList<>();
        CLASSES.clear();
        for (Path root : DataFiles.roots()) {
            modIds.addAll(DataFiles.modIds(root));
            CLASSES.addAll(DataFiles.classes(root));
        }
        ModList.set(modIds);
        // Each mod's logger, named after its id, logs at info level.
        modIds.forEach(id -> System.setProperty("org.slf4j.simpleLogger.log." + id, "info"));
        Language.load();
        for (Class<?> type : CLASSES) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || CONSTRUCTED.containsKey(mod.value())) continue;
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(mod.value());
            try {
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Mod " + mod.value() + " failed to construct", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Forge fires registry events only after every mod is constructed, but here each mod's
            // registry listeners run right after its own constructor, so a later mod's constructor
            // runs after earlier mods have registered.
            context.getModBusGroup().fireRegister();
            CONSTRUCTED.put(mod.value(), context);
        }
        for (Class<?> type : CLASSES) {
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) Events.register(type);
        }
    }

    private static void loadConfig(ModConfig config) {
        // Every config file goes under run/config, whatever its type; Forge keeps server configs
        // in each world's serverconfig folder instead.
        Path file = Path.of("run", "config", config.getFileName());
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig toml = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build();
        toml.load();
        config.spec().setConfig(toml);
    }

    public static void join() {
        enter();
        Events.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    private static void enter() {
        server.overworld().addFreshEntity(player);
        server.getPlayerList().getPlayers().add(player);
        client.player = new LocalPlayer(server.overworld(), player.getUUID());
        client.level = server.overworld();
    }

    public static void leave() {
        server.getPlayerList().getPlayers().remove(player);
        server.overworld().getAllEntities().remove(player);
        client.player = null;
    }

    public static void respawn() {
        ServerPlayer old = player;
        old.die(new DamageSource("generic", null));
        leave();
        player = newPlayer();
        CompoundTag persisted = old.getPersistentData().getCompound("PlayerPersisted").orElse(null);
        if (persisted != null) player.getPersistentData().put("PlayerPersisted", persisted.copy());
        Events.post(new PlayerEvent.Clone(player, old, true));
        enter();
    }

    public static void tick() {
        Events.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        server.tick();
        if (player.containerMenu != null && !player.containerMenu.stillValid(player)) player.closeContainer();
        if (client.player != null) client.player.setPos(player.getX(), player.getY(), player.getZ());
        Events.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private Host() {
    }
}
