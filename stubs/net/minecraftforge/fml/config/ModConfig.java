// Stand-in for Forge 47's ModConfig (stubs/: Forge is served by no registry here): the registered configs;
// a SERVER config is read from <world>/serverconfig/<modid>-server.toml when the server starts.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    private static final List<ModConfig> CONFIGS = new ArrayList<>();
    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public static void register(ModConfig config) {
        CONFIGS.add(config);
    }

    public String getFileName() {
        return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public static void loadConfigs(Type type, Path folder) {
        for (ModConfig config : CONFIGS) {
            if (config.type == type) {
                config.spec.load(folder.resolve(config.getFileName()));
            }
        }
    }

    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
