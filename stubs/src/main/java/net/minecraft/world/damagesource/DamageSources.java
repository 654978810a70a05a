// Stand-in for Minecraft's DamageSources: the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class DamageSources {
    public DamageSource lightningBolt() { return new DamageSource("lightningBolt", null); }

    public DamageSource playerAttack(Player player) { return new DamageSource("player", player); }

    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob); }
}
