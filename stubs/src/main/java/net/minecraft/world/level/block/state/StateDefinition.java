// Stand-in for Minecraft's StateDefinition: the properties a block's states have.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public final class StateDefinition<O, S> {
    private final BlockState any;

    private StateDefinition(BlockState any) { this.any = any; }

    @SuppressWarnings("unchecked")
    public S any() { return (S) any; }

    public static final class Builder<O, S> {
        private final O owner;
        private final Map<EnumProperty<?>, Object> properties = new LinkedHashMap<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(EnumProperty<?>... added) {
            for (EnumProperty<?> property : added) properties.put(property, property.getPossibleValues().get(0));
            return this;
        }

        /**
         * Builds only one state, with each property at its first value; the game builds every
         * combination of values.
         */
        public StateDefinition<O, S> create() {
            return new StateDefinition<>(new BlockState((Block) owner, properties));
        }
    }
}
