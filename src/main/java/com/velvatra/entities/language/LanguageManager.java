/*
 * Persists the chosen language code in the default SharedPreferences under KEY_LANGUAGE and builds
 * a Context whose resources resolve against that locale. setLanguage stores the code, getLanguage
 * reads it back with en as the default, and getLocalizedContext turns it into a configured
 * Context. languageNames and languageCodes are parallel arrays matched by index.
 */
package com.velvatra.entities.language;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;

import androidx.annotation.RequiresApi;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class LanguageManager {

    private static LanguageManager instance;
    public static String[] languageNames = new String[]{"English", "Português", "Tiếng Việt", "русский", "हिन्दी", "日本語", "한국어", "Türk", "French", "Spanish"};
    public static String[] languageCodes = new String[]{"en", "pt", "vi", "ru", "hi", "ja", "ko", "tr", "fr", "es"};
    private final SharedPreferences prefs;
    private Context context;

    public LanguageManager(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Lazily creates one shared instance from the first Context given; the Context passed on later
     * calls is ignored.
     */
    public static LanguageManager getInstance(Context context) {
        if (instance == null) instance = new LanguageManager(context);
        return instance;
    }

    /**
     * Puts the chosen locale first, then the default list in its order. The LinkedHashSet drops a
     * repeat of the chosen locale while keeping insertion order: chosen fr with defaults en, fr
     * gives fr, en.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void applyLocales(Configuration config, Locale locale) {
        Set<Locale> set = new LinkedHashSet<>();
        set.add(locale);
        LocaleList locales = LocaleList.getDefault();
        for (int i = 0; i < locales.size(); i++) set.add(locales.get(i));
        Locale[] all = set.toArray(new Locale[0]);
        config.setLocales(new LocaleList(all));
    }

    /**
     * Also replaces the JVM default locale, and stores the resulting context in the field, so each
     * later call starts from the previously localized context. Before API 17 the shared Resources
     * are updated in place and the same context is returned.
     */
    private Context createLocalizedContext(String language) {
        Context wrappedContext;
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = this.context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            applyLocales(configuration, locale);
            wrappedContext = context.createConfigurationContext(configuration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
            wrappedContext = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            wrappedContext = context;
        }
        context = wrappedContext;
        return context;
    }

    public String getLanguage() {
        return prefs.getString("KEY_LANGUAGE", "en");
    }

    public Context getLocalizedContext() {
        return createLocalizedContext(getLanguage());
    }

    /**
     * commit writes synchronously, so a getLanguage call made right afterwards sees the new code;
     * it only affects contexts created by later getLocalizedContext calls.
     */
    @SuppressLint("ApplySharedPref")
    public void setLanguage(String language) {
        prefs.edit().putString("KEY_LANGUAGE", language).commit();
    }
}
