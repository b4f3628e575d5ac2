package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Stand-in for Forge's event bus: a handler gets the events of its parameter's type, in the order registered. */
public class EventBus {
    private final List<Method> handlers = new ArrayList<>();

    /** Registers the static @SubscribeEvent methods of a class. */
    public void register(Class<?> subscriber) {
        for (Method method : subscriber.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == 1) {
                handlers.add(method);
            }
        }
    }

    /** Returns whether a handler cancelled the event. */
    public boolean post(Event event) {
        for (Method handler : handlers) {
            if (!handler.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Event handler " + handler + " failed", e.getCause());
            }
        }
        return event.isCanceled();
    }
}
