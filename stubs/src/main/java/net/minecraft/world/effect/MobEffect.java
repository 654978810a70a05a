// Stand-in for Minecraft's MobEffect: an effect id.
package net.minecraft.world.effect;

import net.minecraft.resources.Identifier;

public record MobEffect(Identifier id) {
}
