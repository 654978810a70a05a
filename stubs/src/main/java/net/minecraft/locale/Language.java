// Stand-in for Minecraft's Language: English strings from every loaded mod's assets/<modid>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraftforge.fml.ModList;

public final class Language {
    private static Map<String, String> strings;

    public static String get(String key) {
        if (strings == null) load();
        // A missing key gives null here; Minecraft's getOrDefault returns the key itself.
        return strings.get(key);
    }

    public static void load() {
        strings = new HashMap<>();
        for (String namespace : ModList.get().namespaces()) {
            try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
                if (in == null) continue;
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(entry -> strings.put(entry.getKey(), entry.getValue().getAsString()));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }

    private Language() {
    }
}
