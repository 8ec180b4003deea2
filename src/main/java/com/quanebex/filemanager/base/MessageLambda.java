/*
 * Turns a one-argument Kotlin callback into a call to onSafeBoxPasswordEntered, passing the flag
 * fixed at construction and the received value cast to String.
 */
package com.quanebex.filemanager.base;

import kotlin.jvm.functions.Function1;

public final class MessageLambda implements Function1 {
    public final BaseActivity activity;
    public final boolean flag;

    public MessageLambda(BaseActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.onSafeBoxPasswordEntered(this.flag, (String) obj);
        return null;
    }
}
