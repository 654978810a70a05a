// Stand-in for Minecraft's LivingEntity: health, attributes, effects and damage cooldown; hurting and dying post Forge's events.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.*;
import standin.Events;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    private float lastHurt;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        attributes.put(Attributes.MAX_HEALTH, new AttributeInstance(type.getMaxHealth()));
        attributes.put(Attributes.MOVEMENT_SPEED, new AttributeInstance(0.25));
        attributes.put(Attributes.ATTACK_DAMAGE, new AttributeInstance(3.0));
        health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }

    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.get(attribute).getValue(); }

    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(getMaxHealth(), health)); }

    public void heal(float amount) {
        if (health > 0.0F) setHealth(health + amount);
    }

    public boolean isDeadOrDying() { return health <= 0.0F; }

    public boolean hurt(DamageSource source, float amount) {
        if (isRemoved() || isDeadOrDying() || isInvulnerable()) return false;
        // A hit takes 20 ticks of damage cooldown; in its first half only what exceeds the last hit lands.
        float dealt = amount;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else {
            invulnerableTime = 20;
        }
        lastHurt = amount;
        LivingHurtEvent event = Events.post(new LivingHurtEvent(this, source, dealt));
        // A listener's own damage may already have killed the entity.
        if (isDeadOrDying()) return true;
        // No armor, enchantment or absorption reduction happens here, unlike Minecraft's
        // actuallyHurt.
        setHealth(health - event.getAmount());
        if (isDeadOrDying()) die(source);
        return true;
    }

    public void die(DamageSource source) {
        Events.post(new LivingDeathEvent(this, source));
        // Removed at once here, but Minecraft keeps a dead entity for about 20 ticks of death
        // animation before removing it.
        discard();
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Any existing instance is replaced outright and true is always returned, but Minecraft
        // merges with the current effect and can refuse the new one.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() { return effects; }

    public ItemStack getItemInHand(InteractionHand hand) { return ItemStack.EMPTY; }

    @Override
    public void tick() {
        super.tick();
        if (invulnerableTime > 0) invulnerableTime--;
        effects.values().removeIf(effect -> !effect.tick());
        Events.post(new LivingEvent.LivingTickEvent(this));
    }
}
