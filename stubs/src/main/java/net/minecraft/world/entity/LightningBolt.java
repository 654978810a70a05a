// Stand-in for Minecraft's LightningBolt; a visual-only bolt does no damage and starts no fire.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    public void setVisualOnly(boolean visualOnly) { this.visualOnly = visualOnly; }

    @Override
    public void tick() {
        super.tick();
        // A bolt lasts a few ticks.
        if (tickCount >= 3) discard();
    }
}
