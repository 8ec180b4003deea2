/*
 * Callback for bus subscribers, given each event's type and its payload, which may be null.
 */
package com.quanebex.filemanager.base.rx;

import com.quanebex.filemanager.base.rx.RxEvents.EventType;

public interface EventReceiver {

    void onReceivedEvent(EventType type, Object evenData);
}
