/*
 * Sets up app-wide services once per process, in a fixed order: the ad SDK, the `StoragePrefs`
 * store, the UI language, first-run default settings and then Koin. `StoragePrefs.init` must come
 * before `setDefaultLanguage` and `initFirstInstall`, because both read the "firt install" flag
 * from it. That flag reads as true when it has never been stored. Lists are turned into JSON with
 * Gson and saved in the preferences as strings.
 */
package com.quanebex.filemanager

import android.content.Context
import androidx.multidex.MultiDex
import com.akexorcist.localizationactivity.ui.LocalizationApplication
import com.velvatra.entities.language.LanguageManager
import com.velvatra.entities.storage.StoragePrefs
import com.google.gson.Gson
import com.quanebex.filemanager.di.appModule
import com.quanebex.filemanager.model.FileFilter
import com.quanebex.filemanager.utils.FileUtils
import com.zk.libthirdsdk.ads.AdsManager
import com.zk.libthirdsdk.utils.AppPrefs
import java.util.Locale
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class FileManagerApp : LocalizationApplication() {

    /**
     * `MultiDex.install` runs after `super` so a base context exists, and before `onCreate`, so
     * classes in secondary dex files can load before any other app code runs.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Gets the application context rather than the Application itself.
        AdsManager.getInstance().initSdk(applicationContext)

        // Must stay ahead of every `StoragePrefs` read and write below, or those calls would hit
        // an uninitialised store.
        StoragePrefs.init(this)

        setDefaultLanguage()

        initFirstInstall()

        initKoin()
    }

    /**
     * Fallback locale that `LocalizationApplication` uses when no language has been chosen.
     */
    override fun getDefaultLanguage(context: Context): Locale {
        return Locale.ENGLISH
    }

    /**
     * Only acts on first launch: it saves "en", then replaces it with the device language if that
     * code is in `languageCodes`. For example, a device set to "fr" gets French if "fr" is listed,
     * and one set to an unlisted code stays on English.
     */
    private fun setDefaultLanguage() {
        if (StoragePrefs.getBoolean("firt install", true)) {
            LanguageManager.getInstance(this).setLanguage("en")

            // Use the device language when the app supports it
            val deviceLanguage = resources.configuration.locale.language
            val listLanguage = LanguageManager.languageCodes

            // The loop stops at the first match, so a code listed twice has no further effect.
            for (language in listLanguage) {
                if (language == deviceLanguage) {
                    LanguageManager.getInstance(this).setLanguage(deviceLanguage)
                    LanguageManager.getInstance(this).getLocalizedContext()
                    break
                }
            }
        }
    }

    private fun initFirstInstall() {
        // Uses the same flag as `setDefaultLanguage`. These values are only written when the flag
        // reads true, so settings the user changes later are not reset on later launches that skip
        // this block.
        if (StoragePrefs.getBoolean("firt install", true)) {
            saveStoragePaths()
            saveDefaultFileTypes()
            StoragePrefs.putBoolean("show hidden file", true)
            StoragePrefs.putBoolean("show bookmark", true)
            StoragePrefs.putBoolean("show recent", true)
            StoragePrefs.putBoolean("show file size", true)
            StoragePrefs.putBoolean("show app icon in folder", true)
            StoragePrefs.putBoolean("show folder size", true)
            StoragePrefs.putBoolean("show full name", true)
            StoragePrefs.putBoolean("show full date", true)
            StoragePrefs.putBoolean("show password app", false)
            StoragePrefs.putBoolean("show original source path", true)
            StoragePrefs.putBoolean("show dividers in explorer", true)
            StoragePrefs.putInt("recent day limit", 5)
        }

        // Runs whatever the flag says. It only stores a time when `AppPrefs` reports 0, so the
        // first recorded install time is kept after that.
        if (AppPrefs.getInstallTime(this) == 0L) {
            AppPrefs.putInstallTime(this, System.currentTimeMillis())
        }
    }

    /**
     * Builds five DOCUMENT filters (pdf, txt, docx, xls, ppt), each with its label from
     * `FileUtils` and the same three boolean arguments. They are saved as a single JSON array.
     */
    private fun saveDefaultFileTypes() {
        val filefilters = mutableListOf<FileFilter>()
        filefilters.add(
            FileFilter(
                FileFilter.FilterType.DOCUMENT,
                ".pdf",
                FileUtils.getExtensionLabel(".pdf"),
                true,
                true,
                false
            )
        )
        filefilters.add(
            FileFilter(
                FileFilter.FilterType.DOCUMENT,
                ".txt",
                FileUtils.getExtensionLabel(".txt"),
                true,
                true,
                false
            )
        )
        filefilters.add(
            FileFilter(
                FileFilter.FilterType.DOCUMENT,
                ".docx",
                FileUtils.getExtensionLabel(".docx"),
                true,
                true,
                false
            )
        )
        filefilters.add(
            FileFilter(
                FileFilter.FilterType.DOCUMENT,
                ".xls",
                FileUtils.getExtensionLabel(".xls"),
                true,
                true,
                false
            )
        )
        filefilters.add(
            FileFilter(
                FileFilter.FilterType.DOCUMENT,
                ".ppt",
                FileUtils.getExtensionLabel(".ppt"),
                true,
                true,
                false
            )
        )

        val gson = Gson()
        StoragePrefs.putFileTypes(gson.toJson(filefilters))
    }

    /**
     * Saves the JSON form of whatever `FileUtils.getFileTypes` returns under the storage-paths
     * key.
     */
    private fun saveStoragePaths() {
        val gson = Gson()
        val list = FileUtils.getFileTypes(this)
        val json = gson.toJson(list)
        StoragePrefs.putStoragePaths(json)
    }

    private fun initKoin() {
        // Koin can only be started once per process, and it runs last, after the preferences above
        // exist. A Koin left by an earlier Application instance in the same process (Robolectric
        // creates one per test) is stopped first, so its objects don't outlive their context.
        stopKoin()
        startKoin {
            // Binds this Application as the Android context, so definitions in `appModule` can be
            // given a Context.
            androidContext(this@FileManagerApp)
            modules(appModule)
        }
    }
}
