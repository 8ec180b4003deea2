/*
 * Stand-in for akexorcist Android-Localization (not served by any registry here): keeps the chosen
 * language in its own preferences and applies it to every context it wraps.
 */
package com.akexorcist.localizationactivity.ui;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

public abstract class LocalizationApplication extends Application {

    /**
     * The language used while the user has chosen none.
     */
    public abstract Locale getDefaultLanguage(Context context);

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageSetting.wrap(base, LanguageSetting.get(base, getDefaultLanguage(base))));
    }
}
