// Stand-in for Minecraft's Mob: a living entity that may be kept from despawning and may have no AI.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private boolean persistenceRequired;
    private boolean noAi;

    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public void setPersistenceRequired() { persistenceRequired = true; }

    public void setNoAi(boolean noAi) { this.noAi = noAi; }
}
