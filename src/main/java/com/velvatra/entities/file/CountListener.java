/*
 * Stores an id array, a position, a downstream listener and a shared AtomicInteger, and on each
 * count change passes all four with the new count to ZipUtils.access$3300.
 */
package com.velvatra.entities.file;

import com.velvatra.entities.listener.ActionListener;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountListener implements ActionListener {
    public final long[] ids;
    public final long position;
    public final ActionListener listener;
    public final AtomicInteger counter;

    public CountListener(long[] ids, long position, ActionListener listener, AtomicInteger counter) {
        this.ids = ids;
        this.position = position;
        this.listener = listener;
        this.counter = counter;
    }

    @Override
    public final void onCountChanged(Object o) {
        // The incoming value must be an Integer; any other type throws ClassCastException here.
        ZipUtils.access$3300(ids, position, listener, counter, (Integer) o);
    }
}
