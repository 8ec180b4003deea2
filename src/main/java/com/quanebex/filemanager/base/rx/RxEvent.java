/*
 * Pairs an event type with an untyped payload, both set in the constructor; many events posted
 * through RxEvents carry a null payload.
 */
package com.quanebex.filemanager.base.rx;

import com.quanebex.filemanager.base.rx.RxEvents.EventType;

public class RxEvent {
    private EventType type;
    private Object payload;


    public RxEvent(EventType type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public EventType getType() {
        return type;
    }
}
