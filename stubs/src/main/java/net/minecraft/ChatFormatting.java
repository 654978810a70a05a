// Stand-in for Minecraft's ChatFormatting: text colours and styles.
package net.minecraft;

public enum ChatFormatting {
    GOLD, GRAY, DARK_GRAY, DARK_RED, DARK_AQUA, AQUA, GREEN, YELLOW, BOLD, ITALIC
}
