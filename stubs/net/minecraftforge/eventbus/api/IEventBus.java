// Stand-in for Forge 47's IEventBus (stubs/: Forge is served by no registry here).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** The listener's event type is read from the Consumer's type argument. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Registers the static @SubscribeEvent methods of a class, by their parameter type. */
    void register(Class<?> subscriber);

    void post(Event event);
}
