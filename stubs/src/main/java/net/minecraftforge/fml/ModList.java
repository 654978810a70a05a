// Stand-in for Forge's ModList: the mods found by the loader.
package net.minecraftforge.fml;

import java.util.*;

public final class ModList {
    private static ModList instance = new ModList(List.of());
    private final List<String> modIds;

    private ModList(List<String> modIds) { this.modIds = modIds; }

    public static ModList get() { return instance; }

    public static void set(List<String> modIds) { instance = new ModList(modIds); }

    public boolean isLoaded(String modId) { return modIds.contains(modId); }

    /**
     * Forge's ModList has no such method; this one appends minecraft to the mod ids.
     */
    public List<String> namespaces() {
        List<String> namespaces = new ArrayList<>(modIds);
        namespaces.add("minecraft");
        return namespaces;
    }
}
