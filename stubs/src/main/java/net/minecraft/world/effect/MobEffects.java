// Stand-in for Minecraft's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class MobEffects {
    public static final Holder<MobEffect> GLOWING = Holder.direct(new MobEffect(Identifier.withDefaultNamespace("glowing")));
    public static final Holder<MobEffect> POISON = Holder.direct(new MobEffect(Identifier.withDefaultNamespace("poison")));

    private MobEffects() {
    }
}
