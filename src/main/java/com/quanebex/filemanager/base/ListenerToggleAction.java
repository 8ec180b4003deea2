/*
 * Kotlin one-argument callback that casts its argument to Boolean and reports it, with the
 * captured listener, to the activity's onCreateFolderResult; invoke returns null.
 */
package com.quanebex.filemanager.base;

import com.velvatra.entities.listener.ActionListener;

import kotlin.jvm.functions.Function1;

public final class ListenerToggleAction implements Function1 {
    public final BaseActivity activity;
    public final ActionListener listener;

    public ListenerToggleAction(BaseActivity baseActivity, ActionListener actionListener) {
        this.activity = baseActivity;
        this.listener = actionListener;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.onCreateFolderResult(this.listener, (Boolean) obj);
        return null;
    }
}
