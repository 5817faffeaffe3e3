/* Stand-in for AndroidEventBus' EventBus (org.simple.eventbus), not the library's code: delivers a
 * posted event to the registered objects' @Subscriber methods whose tag matches and whose parameter
 * type is the event's class (or the primitive it boxes). */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> mSubscriptions = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        unregister(subscriber); // registering twice delivers once
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber a = m.getAnnotation(Subscriber.class);
                if (a != null && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    mSubscriptions.add(new Subscription(subscriber, m, a.tag(), a.mode()));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        mSubscriptions.removeIf(s -> s.target == subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Subscription> matches = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : mSubscriptions) {
                if (s.tag.equals(tag) && s.accepts(event.getClass())) {
                    matches.add(s);
                }
            }
        }
        for (Subscription s : matches) {
            Runnable call = () -> s.invoke(event);
            if (s.mode == ThreadMode.POST
                    || (s.mode == ThreadMode.MAIN && Looper.myLooper() == Looper.getMainLooper())) {
                call.run();
            } else if (s.mode == ThreadMode.MAIN) {
                new Handler(Looper.getMainLooper()).post(call);
            } else {
                new Thread(call, "EventBus-async").start();
            }
        }
    }

    private final class Subscription {
        final Object target;
        final Method method;
        final String tag;
        final ThreadMode mode;

        Subscription(Object target, Method method, String tag, ThreadMode mode) {
            this.target = target;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
        }

        boolean accepts(Class<?> eventClass) {
            Class<?> type = method.getParameterTypes()[0];
            if (type.isPrimitive()) {
                // the boxed class, e.g. Integer for int: the class of a primitive array's element
                type = Array.get(Array.newInstance(type, 1), 0).getClass();
            }
            // Only the exact class matches here. AndroidEventBus' default match policy also
            // delivers an event to subscribers of its superclasses and interfaces.
            return type == eventClass;
        }

        void invoke(Object event) {
            synchronized (EventBus.this) {
                if (!mSubscriptions.contains(this)) {
                    return; // unregistered before a queued delivery ran
                }
            }
            try {
                method.invoke(target, event);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException("@Subscriber " + method + " failed", e.getCause());
            }
        }
    }
}
