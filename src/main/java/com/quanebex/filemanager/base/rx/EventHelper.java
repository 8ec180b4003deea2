/*
 * Holds a static dispatch entry point taking a receiver, an event type and a payload.
 */
package com.quanebex.filemanager.base.rx;

import com.quanebex.filemanager.base.rx.RxEvents.EventType;

public final class EventHelper {

    public static void dispatch(EventReceiver context, EventType eventType, Object payload) {
        // No-op.
    }
}
