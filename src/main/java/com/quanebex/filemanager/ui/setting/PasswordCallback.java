/*
 * Adapts a Kotlin one-argument function to SettingSecurityFragment.onPasswordEntered, passing
 * along the set-mode flag captured at construction. The single argument is cast to String before
 * it is handed over.
 */
package com.quanebex.filemanager.ui.setting;

import kotlin.jvm.functions.Function1;

// Forwards the password returned by the question screen to the fragment.
public final class PasswordCallback implements Function1 {
    public final SettingSecurityFragment fragment;
    public final boolean enabled;

    public PasswordCallback(SettingSecurityFragment fr, boolean enabled) {
        this.fragment = fr;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object result) {
        // A non-String result throws ClassCastException here, while null passes the cast. The
        // fragment method returns null, so invoke returns null too.
        return this.fragment
                .onPasswordEntered(this.enabled, (String) result);
    }
}
