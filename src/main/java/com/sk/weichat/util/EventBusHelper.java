/*
 * Wraps the default EventBus so that registering an already registered subscriber, or
 * unregistering one that is not registered, does nothing.
 */
package com.sk.weichat.util;

import de.greenrobot.event.EventBus;

public final class EventBusHelper {
    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
