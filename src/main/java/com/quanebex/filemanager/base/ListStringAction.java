/*
 * Kotlin one-argument callback that casts its argument to the storage library's
 * MultipleFileCallback.Result. It then passes it to the activity's onMoveFileResult with the
 * listener, list and name captured at construction, and returns null.
 */
package com.quanebex.filemanager.base;

import com.velvatra.entities.listener.ActionListener;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListStringAction implements Function1 {
    public final BaseActivity activity;
    public final ActionListener listener;
    public final List list;
    public final String name;

    public ListStringAction(BaseActivity baseActivity, ActionListener actionListener, List list2, String str) {
        this.activity = baseActivity;
        this.listener = actionListener;
        this.list = list2;
        this.name = str;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.onMoveFileResult(this.listener, this.list, this.name, (com.anggrayudi.storage.callback.MultipleFileCallback.Result) obj);
        return null;
    }
}
