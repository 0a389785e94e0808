package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

// Stand-in for Forge's event bus: each @SubscribeEvent method gets the events its parameter takes.
public class EventBus {
    private final List<Object> owners = new ArrayList<Object>();
    private final List<Method> listeners = new ArrayList<Method>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes().length == 1) {
                owners.add(target);
                listeners.add(method);
            }
        }
    }

    /** Returns whether the event ended canceled. */
    public boolean post(Event event) {
        // Every matching listener runs in registration order, even after one cancels; Forge orders
        // listeners by priority and skips canceled events for those not set to receive them.
        for (int i = 0; i < listeners.size(); i++) {
            Method listener = listeners.get(i);
            if (listener.getParameterTypes()[0].isInstance(event)) {
                try {
                    listener.invoke(owners.get(i), event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return event.isCanceled();
    }
}
