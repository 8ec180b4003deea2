/*
 * Adapts a Kotlin one-argument callback to BaseActivity: invoking it with a Unit calls
 * onProgressCancelled on the held activity and returns null.
 */
package com.quanebex.filemanager.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityCallback implements Function1 {
    public final BaseActivity activity;

    public ActivityCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.onProgressCancelled((Unit) obj);
        return null;
    }
}
