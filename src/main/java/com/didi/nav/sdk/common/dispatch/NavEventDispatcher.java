package com.didi.nav.sdk.common.dispatch;

import com.didi.nav.sdk.common.model.Event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the navigation's events of the order pages (texts to show, crossings passed) to those registered for them.
 */
public final class NavEventDispatcher {

    /** Told of the order navigation's events. */
    public interface Listener {
        void onNavEvent(Event event);

        default void onPassCrossing() {
        }
    }

    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    private NavEventDispatcher() {
    }

    public static void register(Listener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregister(Listener listener) {
        LISTENERS.remove(listener);
    }

    public static void dispatch(Event event) {
        for (Listener listener : LISTENERS) {
            listener.onNavEvent(event);
        }
    }

    public static void dispatchPassCrossing() {
        for (Listener listener : LISTENERS) {
            listener.onPassCrossing();
        }
    }
}
