// The stand-in host's view of the installed mods: each class-path folder (and the -Dstandin.mods folder) with a META-INF/mods.toml, its mod ids, data files and classes.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;

public final class DataFiles {
    public static List<Path> roots() {
        List<Path> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader().getResources("META-INF/mods.toml"))) {
                roots.add(Path.of(url.toURI()).getParent().getParent());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        String extra = System.getProperty("standin.mods");
        if (extra != null && !extra.isEmpty()) roots.add(Path.of(extra));
        return roots;
    }

    public static List<String> modIds(Path root) {
        List<String> ids = new ArrayList<>();
        try (Reader reader = Files.newBufferedReader(root.resolve("META-INF/mods.toml"))) {
            List<Config> mods = new TomlParser().parse(reader).get("mods");
            mods.forEach(mod -> ids.add(mod.get("modId")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }

    public static Map<Identifier, JsonObject> read(String kind) {
        Map<Identifier, JsonObject> files = new LinkedHashMap<>();
        for (Path root : roots()) {
            Path data = root.resolve("data");
            if (!Files.isDirectory(data)) continue;
            for (Path file : walk(data)) {
                Path relative = data.relativize(file);
                if (relative.getNameCount() < 3 || !relative.getName(1).toString().equals(kind)
                        || !file.toString().endsWith(".json")) continue;
                String path = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/');
                try (Reader reader = Files.newBufferedReader(file)) {
                    // A later root's file replaces an earlier one with the same id, because both
                    // are put under one map key.
                    files.put(Identifier.fromNamespaceAndPath(relative.getName(0).toString(), path.substring(0, path.length() - 5)),
                            JsonParser.parseReader(reader).getAsJsonObject());
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return files;
    }

    public static List<Class<?>> classes(Path root) {
        List<Class<?>> classes = new ArrayList<>();
        for (Path file : walk(root)) {
            String name = root.relativize(file).toString().replace('\\', '/');
            if (!name.endsWith(".class")) continue;
            try {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return classes;
    }

    private static List<Path> walk(Path root) {
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(Files::isRegularFile).sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static ClassLoader loader() { return Thread.currentThread().getContextClassLoader(); }

    private DataFiles() {
    }
}
