/*
 * Kotlin one-argument callback that casts its argument to the storage library's
 * MultipleFileCallback.Result and forwards it to the activity's onCopyFileResult with the captured
 * listener and list. Any other argument type fails the cast with ClassCastException.
 */
package com.quanebex.filemanager.base;

import com.velvatra.entities.listener.ActionListener;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListFileAction implements Function1 {
    public final BaseActivity activity;
    public final ActionListener listener;
    public final List list;

    public ListFileAction(BaseActivity baseActivity, ActionListener actionListener, List list2) {
        this.activity = baseActivity;
        this.listener = actionListener;
        this.list = list2;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.onCopyFileResult(this.listener, this.list, (com.anggrayudi.storage.callback.MultipleFileCallback.Result) obj);
        return null;
    }
}
