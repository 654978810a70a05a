// Stand-in for Minecraft's BlockPos: integer block coordinates.
package net.minecraft.core;

import java.util.*;

public record BlockPos(int getX, int getY, int getZ) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public BlockPos offset(int x, int y, int z) { return new BlockPos(getX + x, getY + y, getZ + z); }

    public BlockPos immutable() { return this; }

    /**
     * Builds a list of separate positions, where Minecraft yields one mutable position reused per
     * step.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos first, BlockPos second) {
        List<BlockPos> positions = new ArrayList<>();
        for (int x = Math.min(first.getX, second.getX); x <= Math.max(first.getX, second.getX); x++) {
            for (int y = Math.min(first.getY, second.getY); y <= Math.max(first.getY, second.getY); y++) {
                for (int z = Math.min(first.getZ, second.getZ); z <= Math.max(first.getZ, second.getZ); z++) {
                    positions.add(new BlockPos(x, y, z));
                }
            }
        }
        return positions;
    }

    @Override
    public String toString() { return getX + " " + getY + " " + getZ; }
}
