/*
 * Adapts MainActivity to the Kotlin one-argument function that PackageReceiver.setListener takes:
 * invoke casts its argument to a PackageEvent, calls onPackageEvent and returns null.
 */
package com.quanebex.filemanager.ui.main;

import com.quanebex.filemanager.utils.PackageReceiver;

import kotlin.jvm.functions.Function1;

// Forwards package change events from PackageReceiver to MainActivity
public final class PackageEventForwarder implements Function1 {
    public final MainActivity activity;

    public PackageEventForwarder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        activity.onPackageEvent((PackageReceiver.PackageEvent) p1);
        return null;
    }

}
