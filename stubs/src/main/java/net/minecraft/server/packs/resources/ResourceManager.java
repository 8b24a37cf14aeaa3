// Stand-in for Minecraft's ResourceManager: the files of the classpath's packs, then of <game dir>/datapacks/*; a later file wins.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public class ResourceManager {
    private final List<Path> roots = new ArrayList<>();

    public ResourceManager(PackType type, Path gameDir) throws IOException, URISyntaxException {
        for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(type.getDirectory()))) {
            // Only folders on disk become roots, so a data folder inside a jar is skipped;
            // Minecraft reads packs from jars too.
            if (url.getProtocol().equals("file")) {
                roots.add(Path.of(url.toURI()));
            }
        }
        Path packs = gameDir.resolve("datapacks");
        if (Files.isDirectory(packs)) {
            try (Stream<Path> list = Files.list(packs)) {
                list.sorted().map(pack -> pack.resolve(type.getDirectory())).filter(Files::isDirectory).forEach(roots::add);
            }
        }
    }

    /** Every file under <namespace>/<path>/ whose id passes the filter, by id (<namespace>:<path>/...). */
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new LinkedHashMap<>();
        try {
            for (Path root : roots) {
                try (Stream<Path> namespaces = Files.list(root)) {
                    for (Path namespace : namespaces.toList()) {
                        Path dir = namespace.resolve(path);
                        if (!Files.isDirectory(dir)) {
                            continue;
                        }
                        try (Stream<Path> files = Files.walk(dir)) {
                            for (Path file : files.filter(Files::isRegularFile).toList()) {
                                ResourceLocation id = ResourceLocation.tryParse(namespace.getFileName() + ":"
                                        + namespace.relativize(file).toString().replace('\\', '/'));
                                if (id != null && filter.test(id)) {
                                    found.put(id, new Resource(file));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }
}
