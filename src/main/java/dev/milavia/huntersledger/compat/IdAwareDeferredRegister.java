/*
 * Supplies deferred registers for items and blocks whose string-and-supplier register call wraps
 * each factory in IdAwareProperties.withItem or withBlock. The entry's registry ID is therefore in
 * place while the factory runs, so the factory can call IdAwareProperties.item() or block() to get
 * properties already carrying that ID. Callers get these registers from the static items or blocks
 * methods.
 */
package dev.milavia.huntersledger.compat;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Item and block registration that exposes the registry ID to the factory while it runs. */
public final class IdAwareDeferredRegister {
    public static DeferredRegister<Item> items(String namespace) {
        return new Items(namespace);
    }

    public static DeferredRegister<Block> blocks(String namespace) {
        return new Blocks(namespace);
    }

    private IdAwareDeferredRegister() {
    }

    private static final class Items extends DeferredRegister<Item> {
        private Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        @Override
        public <I extends Item> DeferredHolder<Item, I> register(String name, Supplier<? extends I> factory) {
            // The supplier overload is routed through the overload that receives the resolved ID,
            // because withItem needs that ID to build the key before the factory runs.
            return super.register(name, id -> IdAwareProperties.withItem(id, factory));
        }
    }

    private static final class Blocks extends DeferredRegister<Block> {
        private Blocks(String namespace) {
            super(Registries.BLOCK, namespace);
        }

        @Override
        public <B extends Block> DeferredHolder<Block, B> register(String name, Supplier<? extends B> factory) {
            // Same routing as for items, but with the block registry key and withBlock.
            return super.register(name, id -> IdAwareProperties.withBlock(id, factory));
        }
    }
}
