// Stand-in for Minecraft's Mth: math helpers.
package net.minecraft.util;

public final class Mth {
    public static final float RAD_TO_DEG = 180.0F / (float) Math.PI;

    public static double atan2(double y, double x) { return Math.atan2(y, x); }

    private Mth() {
    }
}
