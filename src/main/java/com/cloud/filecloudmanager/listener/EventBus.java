/*
 * Holds one process-wide list of observers and forwards each dispatched value to every registered
 * observer, synchronously and in registration order.
 */
package com.cloud.filecloudmanager.listener;

import java.util.ArrayList;
import java.util.List;

public class EventBus<T> {
    private static EventBus instance;
    private List<ActionObserver> listeners = new ArrayList<>();

    public static EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public void dispatch(T t) {
        for (ActionObserver listener : listeners) {
            listener.notifyAction(t);
        }
    }

    public void register(ActionObserver<T> listener) {
        // Registering the same observer twice is ignored, so it is notified once per dispatch.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(ActionObserver<T> listener) {
        listeners.remove(listener);
    }
}
