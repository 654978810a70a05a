// Stand-in for Minecraft's MapColor: the colour a block shows on maps.
package net.minecraft.world.level.material;

public record MapColor(int col) { public static final MapColor WOOD = new MapColor(0x8F7748); }
