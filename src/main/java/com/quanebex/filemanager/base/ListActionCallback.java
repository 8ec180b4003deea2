/*
 * Kotlin one-argument callback that passes each Integer it receives to the activity's
 * onCompressProgress, with the listener, list and name captured at construction. The list is
 * stored as the reference passed in, so later changes to it are seen.
 */
package com.quanebex.filemanager.base;

import com.velvatra.entities.listener.ActionListener;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListActionCallback implements Function1 {
    public final BaseActivity activity;
    public final ActionListener listener;
    public final List list;
    public final String name;

    public ListActionCallback(BaseActivity baseActivity, ActionListener actionListener, List list2, String str) {
        this.activity = baseActivity;
        this.listener = actionListener;
        this.list = list2;
        this.name = str;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.onCompressProgress(this.listener, this.list, this.name, (Integer) obj);
        return null;
    }
}
