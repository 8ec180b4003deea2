/*
 * Single shared Kotlin one-argument callback for uninstall results. It casts the argument to Unit,
 * passes it to onUninstallResult, which ignores it, and returns null.
 */
package com.quanebex.filemanager.ui.appmanager;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class NullResultCallback implements Function1 {
    public static final NullResultCallback INSTANCE = new NullResultCallback();

    private NullResultCallback() {
    }

    @Override
    public final Object invoke(Object it) {
        AppManagerItemListener.onUninstallResult((Unit) it);
        return null;
    }
}
