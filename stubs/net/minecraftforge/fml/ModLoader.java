// Stand-in for Forge 47's mod loader (stubs/: Forge is served by no registry here). It reads the mod ids of
// META-INF/mods.toml, finds the @Mod classes among the classes beside it and constructs them with a mod bus,
// registers the static @SubscribeEvent methods of @Mod.EventBusSubscriber classes that fit the client, then
// posts the registry events, EntityAttributeCreationEvent, FMLClientSetupEvent and the two renderer events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static boolean loaded;

    private ModLoader() {
    }

    /** Loads the mods once per process. */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        try {
            URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (modsToml == null) {
                throw new IllegalStateException("No META-INF/mods.toml found");
            }
            List<String> modIds = new ArrayList<>();
            try (Reader reader = new InputStreamReader(modsToml.openStream())) {
                for (Config mod : new TomlParser().parse(reader).<List<Config>>get("mods")) {
                    modIds.add(mod.get("modId"));
                }
            }
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
                }
            }
            // One mod bus is shared by every @Mod class, unlike Forge, which gives each mod its
            // own bus.
            IEventBus modBus = new EventBus();
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) {
                    if (!modIds.contains(mod.value())) {
                        throw new IllegalStateException("Mod " + mod.value() + " is not declared in META-INF/mods.toml");
                    }
                    ModLoadingContext.setCurrent(new ModLoadingContext(mod.value()));
                    FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
                    type.getConstructor().newInstance();
                }
            }
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Always loads as the client and ignores modid(), so a subscriber naming any mod
                // id is registered, unlike Forge, which matches the running side and the mod.
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
            // Only these events are posted, all on this thread; Forge posts more lifecycle events,
            // such as common setup, which never reach listeners here.
            modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
            modBus.post(new RegisterEvent(ForgeRegistries.MENU_TYPES));
            modBus.post(new EntityAttributeCreationEvent());
            FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
            modBus.post(clientSetup);
            clientSetup.runWork();
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        } catch (IOException | URISyntaxException | ReflectiveOperationException ex) {
            throw new IllegalStateException("Failed to load mods", ex);
        }
    }
}
