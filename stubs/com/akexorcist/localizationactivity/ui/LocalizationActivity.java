/*
 * Stand-in for akexorcist Android-Localization (not served by any registry here): keeps the chosen
 * language in its own preferences and applies it to every context it wraps.
 */
package com.akexorcist.localizationactivity.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageSetting.wrap(newBase, LanguageSetting.get(newBase)));
    }

    /**
     * Saves the language and recreates the screen in it when it differs from the current one.
     */
    public void setLanguage(String language) {
        Locale locale = Locale.forLanguageTag(language);
        if (locale.equals(LanguageSetting.get(this))) return;
        LanguageSetting.set(this, locale);
        recreate();
    }
}
