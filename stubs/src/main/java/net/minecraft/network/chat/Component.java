// Stand-in for Minecraft's Component: chat text, either literal or a translation key with arguments.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    Style getStyle();

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, null, args); }

    static MutableComponent literal(String text) { return new MutableComponent(null, text, new Object[0]); }
}
