// Stand-in for Minecraft 1.20.1's DimensionDataStorage (stubs/: the game can't be had here): one SavedData per
// name, read from <world>/data/<name>.dat through its load when the file exists, written there when dirty.
package net.minecraft.world.level.storage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dataFolder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        SavedData present = cache.get(name);
        if (present != null) {
            return (T) present;
        }
        Path file = dataFolder.resolve(name + ".dat");
        T data = Files.exists(file) ? load.apply(NbtIo.read(file)) : create.get();
        cache.put(name, data);
        return data;
    }

    public void save() {
        cache.forEach((name, data) -> {
            if (data.isDirty()) {
                // Minecraft nests this tag under "data" beside a data version; here it is written
                // bare.
                NbtIo.write(data.m_7176_(new CompoundTag()), dataFolder.resolve(name + ".dat"));
                data.setDirty(false);
            }
        });
    }
}
