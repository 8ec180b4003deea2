/*
 * Kotlin one-argument callback that casts its argument to Boolean and passes it, with the captured
 * listener, to the activity's notifyBookmarkResult, returning null.
 */
package com.quanebex.filemanager.base;

import com.velvatra.entities.listener.ActionListener;

import kotlin.jvm.functions.Function1;

public final class ListenerBooleanAction implements Function1 {
    public final BaseActivity activity;
    public final ActionListener listener;

    public ListenerBooleanAction(BaseActivity baseActivity, ActionListener actionListener) {
        this.activity = baseActivity;
        this.listener = actionListener;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.notifyBookmarkResult(this.listener, (Boolean) obj);
        return null;
    }
}
