// Stand-in for Minecraft's PersistentStateManager: loads saved data from the world folder through its codec and writes it back.
package net.minecraft;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
    private final Path directory;
    private final Map<class_10741<?>, class_18> loaded = new LinkedHashMap<>();

    public class_26(Path directory) {
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        return (T) loaded.computeIfAbsent(type, t -> load(type));
    }

    private <T extends class_18> T load(class_10741<T> type) {
        Path file = directory.resolve(type.id() + ".dat");
        if (!Files.exists(file)) return type.constructor().get();
        // Reads the file uncompressed in this stub's own tag format, where vanilla reads
        // gzip-compressed NBT and updates old data first.
        try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
            return type.codec().decode(class_2520.read(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public void save() throws IOException {
        Files.createDirectories(directory);
        for (Map.Entry<class_10741<?>, class_18> e : loaded.entrySet()) {
            if (!e.getValue().isDirty()) continue;
            class_10741<class_18> type = (class_10741<class_18>) e.getKey();
            try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(directory.resolve(type.id() + ".dat")))) {
                ((class_2520) type.codec().encode(e.getValue())).write(out);
            }
        }
    }
}
