/*
 * Stand-in for akexorcist Android-Localization (not served by any registry here): keeps the chosen
 * language in its own preferences and applies it to every context it wraps.
 */
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

final class LanguageSetting {
    private static final String PREFS_NAME = "localization";
    private static final String KEY_LANGUAGE = "language";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The saved language, or the application's default while none is saved.
     */
    static Locale get(Context context) {
        Context app = context.getApplicationContext();
        return get(context, app instanceof LocalizationApplication ? ((LocalizationApplication) app).getDefaultLanguage(context) : Locale.getDefault());
    }

    static Locale get(Context context, Locale defaultLocale) {
        String tag = prefs(context).getString(KEY_LANGUAGE, null);
        return tag != null ? Locale.forLanguageTag(tag) : defaultLocale;
    }

    static void set(Context context, Locale locale) {
        prefs(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
    }

    static Context wrap(Context base, Locale locale) {
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
