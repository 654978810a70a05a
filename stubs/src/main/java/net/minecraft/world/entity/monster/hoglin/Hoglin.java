// Stand-in for Minecraft's Hoglin: a mob of the monster category that is not a Monster, as in the game.
package net.minecraft.world.entity.monster.hoglin;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Hoglin extends Mob {
    public Hoglin(EntityType<? extends Hoglin> type, Level level) { super(type, level); }
}
