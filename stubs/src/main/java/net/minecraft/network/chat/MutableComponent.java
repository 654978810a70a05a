// Stand-in for Minecraft's MutableComponent: text with a style and appended siblings.
package net.minecraft.network.chat;

import java.util.*;
import java.util.regex.*;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    /**
     * Formatting goes into this set, which getStyle never reads, unlike Minecraft, where withStyle
     * merges the formatting into the component's Style.
     */
    private final Set<ChatFormatting> formats = EnumSet.noneOf(ChatFormatting.class);
    private Style style = Style.EMPTY;

    MutableComponent(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting... formatting) {
        formats.addAll(List.of(formatting));
        return this;
    }

    public MutableComponent withStyle(ChatFormatting formatting) {
        formats.add(formatting);
        return this;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public Style getStyle() { return style; }

    public List<Component> getSiblings() { return siblings; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder();
        if (text != null) {
            out.append(text);
        } else {
            Object[] resolved = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                resolved[i] = args[i] instanceof Component component ? component.getString() : args[i];
            }
            String pattern = Language.get(key);
            if (pattern == null) pattern = key;
            // %s and %1$s take the arguments, %% is a percent sign, and any other % stays as it is.
            Matcher matcher = Pattern.compile("%(?:(\\d+)\\$)?s|%%").matcher(pattern);
            int next = 0;
            while (matcher.find()) {
                String argument = matcher.group().equals("%%") ? "%"
                        : String.valueOf(resolved[matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++]);
                matcher.appendReplacement(out, Matcher.quoteReplacement(argument));
            }
            matcher.appendTail(out);
        }
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }
}
