// The stand-in host's event bus: static @SubscribeEvent methods of subscriber classes, called for each event of their parameter's type.
package standin;

import java.lang.reflect.*;
import java.util.*;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;

public final class Events {
    private static final Set<Class<?>> SUBSCRIBERS = new HashSet<>();
    private static final List<Method> LISTENERS = new ArrayList<>();

    public static void register(Class<?> subscriber) {
        if (!SUBSCRIBERS.add(subscriber)) return;
        for (Method method : subscriber.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == 1) {
                method.setAccessible(true);
                LISTENERS.add(method);
            }
        }
    }

    public static <E> E post(E event) {
        for (Method listener : LISTENERS) {
            if (!listener.getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.invoke(null, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                if (e.getCause() instanceof Error error) throw error;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event;
    }

    private Events() {
    }
}
