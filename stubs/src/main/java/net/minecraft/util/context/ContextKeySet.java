// Stand-in for Minecraft's ContextKeySet: the named set of parameters a loot context takes.
package net.minecraft.util.context;

public record ContextKeySet(String name) {
}
