/*
 * Kotlin one-argument callback that forwards its Unit argument, together with the text captured at
 * construction, to the activity's onCompressCancelled; invoke returns null.
 */
package com.quanebex.filemanager.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityTextAction implements Function1 {
    public final BaseActivity activity;
    public final String text;

    public ActivityTextAction(BaseActivity baseActivity, String str) {
        this.activity = baseActivity;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.onCompressCancelled(this.text, (Unit) obj);
        return null;
    }
}
