/*
 * Bridges the bus to an EventReceiver: each accepted RxEvent is split into its type and payload
 * and handed to onReceivedEvent.
 */
package com.quanebex.filemanager.base.rx;

import io.reactivex.rxjava3.functions.Consumer;

public class EventConsumer implements Consumer<RxEvent> {

    private EventReceiver listener;

    public EventConsumer(EventReceiver listener) {
        this.listener = listener;
    }

    @Override
    public void accept(RxEvent object) throws Throwable {
        listener.onReceivedEvent(object.getType(), object.getPayload());
    }
}
