// Stand-in for Minecraft 1.20.1's NbtIo (stubs/: the game can't be had here). The file format is the
// stand-in's own: the tag written with Java serialization.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class NbtIo {
    private NbtIo() {
    }

    public static CompoundTag read(Path file) {
        // A missing file throws here; the game's read returns null.
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            return (CompoundTag) in.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            throw new IllegalStateException("Cannot read " + file, ex);
        }
    }

    public static void write(CompoundTag tag, Path file) {
        try {
            Files.createDirectories(file.getParent());
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file))) {
                out.writeObject(tag);
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
