/*
 * Wraps a list of items and a listener so that a one-argument Kotlin callback ends in
 * BaseActivity.onDeleteResult with the Boolean it receives.
 */
package com.quanebex.filemanager.base;

import com.velvatra.entities.listener.ActionListener;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListActionLambda implements Function1 {
    public final BaseActivity activity;
    public final List items;
    public final ActionListener listener;

    public ListActionLambda(BaseActivity activity, List items, ActionListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Boolean argument fails the cast; the method returns null, not a Unit value.
        this.activity.onDeleteResult(this.items, this.listener, (Boolean) obj);
        return null;
    }
}
