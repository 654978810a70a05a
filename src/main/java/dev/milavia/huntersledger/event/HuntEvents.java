/*
 * Forge event handlers that turn hostile monsters into elites, run their trait effects in combat,
 * and credit contract kills. When a monster joins a server level it is marked processed once. It
 * then takes the trait of a nearby player's matching contract, or a random trait from a separate
 * roll, and each conversion is announced with particles and a horn. Hurt events apply the
 * defender's damage cut and the attacker's trait effect. Death events advance one matching
 * contract in the killer's inventory, and the clone handler carries hunter progress onto the new
 * player entity. All elite state is kept in entity persistent data and read through
 * EliteTrait.get.
 */
package dev.milavia.huntersledger.event;

import dev.milavia.huntersledger.config.HLConfig;
import dev.milavia.huntersledger.hunt.ContractData;
import dev.milavia.huntersledger.hunt.EliteTrait;
import dev.milavia.huntersledger.hunt.HunterProgress;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "huntersledger")
public final class HuntEvents {
    /**
     * Persistent-data key on a stormbound attacker holding the game time before which it may not
     * strike again.
     */
    private static final String STORM_COOLDOWN = "huntersledger:storm_cooldown";

    private HuntEvents() {
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity living = event.getEntity();
        EliteTrait trait = EliteTrait.get(living);
        // Non-elites and client levels are skipped, and the modulo limits each elite to one burst
        // every 12 ticks, for example at tickCount 24 but not at 25.
        if (trait == null || !(living.level() instanceof ServerLevel level) || living.tickCount % 12 != 0) return;
        // The switch expression must cover every trait, so adding a trait needs a particle here or
        // this will not compile.
        var particle = switch (trait) {
            case BLAZING -> ParticleTypes.FLAME;
            case BULWARK -> ParticleTypes.SCRAPE;
            case VAMPIRIC -> ParticleTypes.DAMAGE_INDICATOR;
            case SWIFT -> ParticleTypes.CLOUD;
            case STORMBOUND -> ParticleTypes.ELECTRIC_SPARK;
            case VENOMOUS -> ParticleTypes.HAPPY_VILLAGER;
        };
        // Two particles spawn around the upper middle of the bounding box, spread by fractions of
        // its width and height so larger mobs get a wider cloud.
        level.sendParticles(particle, living.getX(), living.getY() + living.getBbHeight() * 0.55, living.getZ(),
                2, living.getBbWidth() * 0.35, living.getBbHeight() * 0.25, living.getBbWidth() * 0.35, 0.015);
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide() || !(event.getEntity() instanceof Mob mob)) return;
        if (mob.getType().getCategory() != MobCategory.MONSTER) return;
        // The processed flag limits the elite roll to once per mob, so a mob that joins a level
        // again does not roll again; EliteTrait.apply sets the same flag.
        if (mob.getPersistentData().getBooleanOr(EliteTrait.PROCESSED_TAG, false)) return;
        mob.getPersistentData().putBoolean(EliteTrait.PROCESSED_TAG, true);

        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Monsters near a player holding a matching contract may take on the contract's trait.
        EliteTrait requested = requestedTrait(level, mob);
        // A contract conversion returns early, so the natural roll is skipped for that mob; if the
        // contract roll fails, the natural roll still happens.
        if (requested != null && mob.getRandom().nextDouble() < HLConfig.CONTRACT_CONVERSION_CHANCE.get()) {
            requested.apply(mob);
            signalElite(level, mob, requested);
            return;
        }

        if (mob.getRandom().nextDouble() < HLConfig.NATURAL_ELITE_CHANCE.get()) {
            // Picks one of the six traits uniformly.
            EliteTrait trait = EliteTrait.values()[mob.getRandom().nextInt(EliteTrait.values().length)];
            trait.apply(mob);
            signalElite(level, mob, trait);
        }
    }

    /**
     * Returns the trait of the first player in range, in level.players() order, who holds an
     * active contract for this mob's type. It returns null if no player qualifies or if the
     * contract's trait id is unknown. The radius is squared once so distances compare without
     * square roots, for example radius 32 gives 1024.
     */
    private static EliteTrait requestedTrait(ServerLevel level, Mob mob) {
        double radiusSquared = Math.pow(HLConfig.CONTRACT_SEARCH_RADIUS.get(), 2);
        for (ServerPlayer player : level.players()) {
            if (player.distanceToSqr(mob) > radiusSquared) continue;
            ItemStack contract = ContractData.findActiveContractFor(player, mob.getType());
            if (!contract.isEmpty()) return EliteTrait.byId(ContractData.traitId(contract));
        }
        return null;
    }

    private static void signalElite(ServerLevel level, Mob mob, EliteTrait trait) {
        level.sendParticles(ParticleTypes.ENCHANT, mob.getX(), mob.getY() + mob.getBbHeight() * 0.6,
                mob.getZ(), 18, 0.35, 0.45, 0.35, 0.04);
        // A null player means no one is excluded from hearing it; stormbound elites get a higher
        // pitch, 1.25 instead of 0.85.
        level.playSound(null, mob.blockPosition(), SoundEvents.GOAT_HORN_SOUND_VARIANTS.get(0).value(),
                SoundSource.HOSTILE, 0.45F, trait == EliteTrait.STORMBOUND ? 1.25F : 0.85F);
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntity();
        EliteTrait targetTrait = EliteTrait.get(target);
        // Bulwark cuts every incoming hit to 72 percent before attacker effects run, so 10 damage
        // becomes 7.2, and a vampiric attacker hitting a bulwark heals from the reduced amount:
        // max(1, 7.2 × 0.35) = 2.52.
        if (targetTrait == EliteTrait.BULWARK) event.setAmount(event.getAmount() * 0.72F);

        if (!(event.getSource().getEntity() instanceof LivingEntity attacker)) return;
        EliteTrait trait = EliteTrait.get(attacker);
        if (trait == null) return;
        switch (trait) {
            case BLAZING -> target.igniteForSeconds(4);
            // Heals 35 percent of the hit but at least 1, so a 2-point hit heals 1 rather than
            // 0.7.
            case VAMPIRIC -> attacker.heal(Math.max(1F, event.getAmount() * 0.35F));
            // 80 ticks at amplifier 0 is four seconds of Poison I.
            case VENOMOUS -> target.addEffect(new MobEffectInstance(MobEffects.POISON, 80, 0));
            case STORMBOUND -> triggerStormStrike(attacker, target);
            default -> {
            }
        }
    }

    /**
     * Strikes at most once per 100 game ticks per attacker, and only on a 25 percent roll once off
     * cooldown. The cooldown is set only when the roll passes. The bolt is visual only, and the
     * real damage comes from the direct hurt call.
     */
    private static void triggerStormStrike(LivingEntity attacker, LivingEntity target) {
        if (!(attacker.level() instanceof ServerLevel level)) return;
        long now = level.getGameTime();
        long next = attacker.getPersistentData().getLongOr(STORM_COOLDOWN, 0L);
        // A missing key reads as 0, so the first strike is never blocked; after a strike at time
        // 1000 the next is allowed from 1100.
        if (now < next || attacker.getRandom().nextFloat() > 0.25F) return;
        attacker.getPersistentData().putLong(STORM_COOLDOWN, now + 100L);
        var lightningType = BuiltInRegistries.ENTITY_TYPE.getValue(
                        Identifier.withDefaultNamespace("lightning_bolt"));
        if (lightningType != null && lightningType.create(level, EntitySpawnReason.TRIGGERED) instanceof LightningBolt lightning) {
            lightning.snapTo(target.position());
            lightning.setVisualOnly(true);
            level.addFreshEntity(lightning);
        }
        // The triggering hit has just started the target's damage cooldown, which would reject
        // these 3 points; clearing it lets them land.
        target.invulnerableTime = 0;
        // This damage source has no causing entity, so the nested LivingHurtEvent returns before
        // any attacker trait runs and cannot recurse, though a bulwark target still reduces it.
        target.hurt(level.damageSources().lightningBolt(), 3F);
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;
        if (EliteTrait.get(event.getEntity()) == null) return;
        // Slots are scanned in order and the loop breaks on the first match, so one kill advances
        // only one contract.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (!ContractData.matches(stack, event.getEntity())) continue;
            boolean complete = ContractData.advance(stack);
            if (complete) {
                player.sendSystemMessage(Component.translatable("message.huntersledger.contract_complete"));
                player.level().playSound(null, player.blockPosition(), SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.PLAYERS, 0.8F, 1F);
            } else {
                player.sendSystemMessage(Component.translatable("message.huntersledger.contract_progress",
                        ContractData.progress(stack), ContractData.required(stack)));
            }
            break;
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        CompoundTag original = event.getOriginal().getPersistentData();
        if (original.contains(HunterProgress.DATA_KEY)) {
            // The copy gives the new player entity its own compound instead of sharing the tag
            // held by the old entity.
            event.getEntity().getPersistentData().put(HunterProgress.DATA_KEY,
                    original.getCompoundOrEmpty(HunterProgress.DATA_KEY).copy());
        }
    }
}
