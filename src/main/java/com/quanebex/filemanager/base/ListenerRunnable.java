/*
 * Kotlin no-argument callback that holds only a listener, since the BaseActivity method it calls,
 * onDeleteFileSpecialCompleted, is static and needs no activity.
 */
package com.quanebex.filemanager.base;

import com.velvatra.entities.listener.ActionListener;

import kotlin.jvm.functions.Function0;

public final class ListenerRunnable implements Function0 {
    public final ActionListener listener;

    public ListenerRunnable(ActionListener actionListener) {
        this.listener = actionListener;
    }

    @Override
    public final Object invoke() {
        BaseActivity.onDeleteFileSpecialCompleted(this.listener);
        return null;
    }
}
