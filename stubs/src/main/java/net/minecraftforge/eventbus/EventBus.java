// Stand-in for net.minecraftforge.eventbus.EventBus (Forge 47).
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Object owner, Method method, Class<?> eventType, Type generic, SubscribeEvent info) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        // Takes declared methods of any access and none inherited here, while Forge scans public
        // ones, inherited included.
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent info = method.getAnnotation(SubscribeEvent.class);
            if (info == null || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but no single Event parameter");
            }
            Type param = method.getGenericParameterTypes()[0];
            Type generic = null;
            if (GenericEvent.class.isAssignableFrom(method.getParameterTypes()[0]) && param instanceof ParameterizedType p) {
                generic = p.getActualTypeArguments()[0];
            }
            method.setAccessible(true);
            listeners.add(new Listener(isClass ? null : target, method, method.getParameterTypes()[0], generic, info));
        }
        // Stable sort: the same priority keeps registration order.
        listeners.sort(Comparator.comparing(l -> l.info().priority()));
    }

    @Override
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (!listener.eventType().isInstance(event)) {
                continue;
            }
            if (listener.generic() != null && listener.generic() != ((GenericEvent<?>) event).getGenericType()) {
                continue;
            }
            if (event.isCanceled() && !listener.info().receiveCanceled()) {
                continue;
            }
            try {
                listener.method().invoke(listener.owner(), event);
            } catch (ReflectiveOperationException e) {
                // Wraps the listener's exception in a RuntimeException here, while Forge's bus
                // rethrows the original after passing it to its exception handler.
                throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
            }
        }
        return event.isCanceled();
    }
}
