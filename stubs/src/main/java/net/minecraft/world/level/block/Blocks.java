// Stand-in for Minecraft's Blocks: the vanilla blocks the mod places.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block MOSSY_COBBLESTONE = register("mossy_cobblestone");
    public static final Block DARK_OAK_PLANKS = register("dark_oak_planks");
    public static final Block STRIPPED_SPRUCE_WOOD = register("stripped_spruce_wood");

    /**
     * Every block gets default properties, unlike the game's own strengths and sounds.
     */
    private static Block register(String path) {
        Identifier id = Identifier.withDefaultNamespace(path);
        return BuiltInRegistries.BLOCK.register(id,
                new Block(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id))));
    }

    private Blocks() {
    }
}
