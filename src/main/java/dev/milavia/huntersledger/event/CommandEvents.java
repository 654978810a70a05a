/*
 * Registers the /huntersledger command tree when commands are registered. "status" is open to any
 * player. The "dev" branch holds kit, contract, spawn_contract_target and spawn_elite_zombie
 * <trait>. Every handler resolves its source with getPlayerOrException, so a non-player source
 * fails before the handler runs. Handlers return the command result: 1 on success, 0 on failure,
 * and status returns the player's reputation.
 */
package dev.milavia.huntersledger.event;

import com.mojang.brigadier.arguments.StringArgumentType;

import dev.milavia.huntersledger.hunt.ContractData;
import dev.milavia.huntersledger.hunt.EliteTrait;
import dev.milavia.huntersledger.hunt.HunterProgress;
import dev.milavia.huntersledger.hunt.HunterRewards;
import dev.milavia.huntersledger.registry.ModBlocks;
import dev.milavia.huntersledger.registry.ModItems;

import net.minecraft.commands.Commands;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed by mod id, so the static listener is registered without manual wiring.
 */
@Mod.EventBusSubscriber(modid = "huntersledger")
public final class CommandEvents {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        event.getDispatcher().register(Commands.literal("huntersledger")
                .then(Commands.literal("status").executes(context -> status(context.getSource().getPlayerOrException())))
                .then(Commands.literal("dev")
                        .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(Commands.literal("kit").executes(context ->
                                giveDevKit(context.getSource().getPlayerOrException())))
                        .then(Commands.literal("contract").executes(context ->
                                giveContract(context.getSource().getPlayerOrException())))
                        .then(Commands.literal("spawn_contract_target").executes(context ->
                                spawnContractTarget(context.getSource().getPlayerOrException())))
                        .then(Commands.literal("spawn_elite_zombie")
                                .then(Commands.argument("trait", StringArgumentType.word())
                                        .suggests((context, builder) -> {
                                            // Suggests every trait id, but suggestions do not
                                            // restrict input. Any single word is accepted and
                                            // checked later in spawnEliteZombie.
                                            for (EliteTrait trait : EliteTrait.values()) {
                                                builder.suggest(trait.id());
                                            }
                                            return builder.buildFuture();
                                        })
                                        .executes(context -> spawnEliteZombie(
                                                context.getSource().getPlayerOrException(),
                                                StringArgumentType.getString(context, "trait")))))));
    }

    private static int status(ServerPlayer player) {
        player.sendSystemMessage(Component.translatable(
                "command.huntersledger.status",
                HunterProgress.reputation(player),
                HunterProgress.rankName(HunterProgress.rank(player))));
        // Reputation doubles as the command result; a reputation of 125 yields 125, which /execute
        // store can capture.
        return HunterProgress.reputation(player);
    }

    /**
     * Each item goes through giveOrDrop, and the kit ends with a freshly issued contract.
     */
    private static int giveDevKit(ServerPlayer player) {
        HunterRewards.giveOrDrop(player, new ItemStack(ModBlocks.HUNTER_BOARD_ITEM.get()));
        HunterRewards.giveOrDrop(player, new ItemStack(ModItems.HUNTERS_MARK.get(), 16));
        HunterRewards.giveOrDrop(player, new ItemStack(ModItems.HUNTERS_COMPASS.get()));
        HunterRewards.giveOrDrop(player, new ItemStack(ModItems.SMALL_HUNTER_CACHE.get()));
        HunterRewards.giveOrDrop(player, new ItemStack(ModItems.REINFORCED_HUNTER_CACHE.get()));
        HunterRewards.giveOrDrop(player, new ItemStack(ModItems.GILDED_HUNTER_CACHE.get()));
        HunterRewards.giveOrDrop(player, ContractData.issue(player));
        player.sendSystemMessage(Component.translatable("command.huntersledger.dev_kit"));
        return 1;
    }

    private static int giveContract(ServerPlayer player) {
        HunterRewards.giveOrDrop(player, ContractData.issue(player));
        return 1;
    }

    private static int spawnEliteZombie(ServerPlayer player, String traitId) {
        // An unknown id yields null; the player is told and the command returns 0.
        EliteTrait trait = EliteTrait.byId(traitId);
        if (trait == null) {
            player.sendSystemMessage(Component.translatable("command.huntersledger.unknown_trait", traitId));
            return 0;
        }
        ServerLevel level = player.level();
        EntityType<?> zombieType = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.withDefaultNamespace("zombie"));
        // A missing entity type or a created entity that is not a Zombie ends silently with 0.
        if (zombieType == null || !(zombieType.create(level, EntitySpawnReason.COMMAND) instanceof Zombie zombie)) return 0;
        // Spawns 3 blocks along +x and +z, turned to face back and level. A player at (10, 64, 10)
        // with yaw 0 gets a zombie at (13, 64, 13) with yaw 180.
        zombie.snapTo(player.getX() + 3.0, player.getY(), player.getZ() + 3.0, player.getYRot() + 180.0F, 0.0F);
        // The trait is applied before addFreshEntity, so the mob enters the world already
        // modified.
        trait.apply(zombie);
        level.addFreshEntity(zombie);
        return 1;
    }

    private static int spawnContractTarget(ServerPlayer player) {
        ItemStack contract = ContractData.findFirstActiveContract(player);
        // An empty stack here means no active contract was found.
        if (contract.isEmpty()) {
            player.sendSystemMessage(Component.translatable("command.huntersledger.no_active_contract"));
            return 0;
        }
        EliteTrait trait = EliteTrait.byId(ContractData.traitId(contract));
        ServerLevel level = player.level();
        Entity entity = ContractData.targetType(contract).create(level, EntitySpawnReason.COMMAND);
        // The instanceof check also covers a null result from create; a non-Mob entity or an
        // unknown trait id falls through to the failure message below.
        if (entity instanceof Mob mob && trait != null) {
            mob.snapTo(player.getX() + 3.0, player.getY(), player.getZ() + 3.0, player.getYRot() + 180.0F, 0.0F);
            trait.apply(mob);
            level.addFreshEntity(mob);
            player.sendSystemMessage(Component.translatable(
                    "command.huntersledger.target_spawned", mob.getDisplayName()));
            return 1;
        }
        player.sendSystemMessage(Component.translatable("command.huntersledger.target_spawn_failed"));
        return 0;
    }

    private CommandEvents() {
    }
}
