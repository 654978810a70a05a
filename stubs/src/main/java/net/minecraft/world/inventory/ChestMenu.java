// Stand-in for Minecraft's ChestMenu: a chest-style view of a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.*;

public final class ChestMenu {
    public final int containerId;
    private final Container container;

    private ChestMenu(int containerId, Container container) {
        this.containerId = containerId;
        this.container = container;
    }

    /**
     * Ignores the inventory and builds no slots, unlike the game's menu.
     */
    public static ChestMenu threeRows(int containerId, Inventory inventory, Container container) {
        return new ChestMenu(containerId, container);
    }

    public Container getContainer() { return container; }

    public boolean stillValid(Player player) { return container.stillValid(player); }
}
