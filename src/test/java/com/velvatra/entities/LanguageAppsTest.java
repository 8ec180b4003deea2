/*
 * Robolectric tests for the language setting and the app list. LanguageManager must keep a chosen
 * language across instances and apply it to a context and to the JVM default locale. AppManager
 * must report an installed package's label, apk size and install time from the shadow
 * PackageManager, and its AppInfo must come back intact from a Parcel.
 */
package com.velvatra.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.ComponentName;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;

import com.velvatra.entities.application.AppManager;
import com.velvatra.entities.language.LanguageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageAppsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void languageManagerKeepsTheLanguageAndLocalizesAContext() {
        LanguageManager manager = new LanguageManager(context);
        // A fresh application starts with "en"; reading "vi" through a second manager shows that
        // setLanguage stores the value beyond one instance.
        assertEquals("en", manager.getLanguage());
        manager.setLanguage("vi");
        assertEquals("vi", new LanguageManager(context).getLanguage());
        Context localized = manager.getLocalizedContext();
        assertEquals("vi", localized.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The localized context changes the process-wide default locale as well, so it is set back
        // to English before other tests in the same JVM run.
        assertEquals("vi", Locale.getDefault().getLanguage());
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void listAppsFindsAnInstalledLauncherApp() throws Exception {
        File apk = tmp.newFile("notes.apk");
        // The file holds 1234 bytes, so the size expected from listApps is the length of the file
        // at sourceDir.
        Files.write(apk.toPath(), new byte[1234]);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.firstInstallTime = 42L;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(context.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(info.packageName, info.packageName + ".Main");
        // An activity with a MAIN/LAUNCHER filter makes the package a launcher app, as the test's
        // name says.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);

        List<AppManager.AppInfo> apps = AppManager.listApps(context, AppManager.AppFilter.ALL);
        AppManager.AppInfo notes = null;
        // If no entry matches, notes stays null and the next line fails with a
        // NullPointerException.
        for (AppManager.AppInfo app : apps) if ("com.example.notes".equals(app.getPackageName())) notes = app;
        assertEquals("Notes", notes.getLabel());
        assertEquals(Long.valueOf(1234), notes.getSize());
        assertEquals(Long.valueOf(42), notes.getFirstInstallTime());
        // The check is at least 1234 rather than exactly 1234, because other packages on the
        // shadow device may add to the total.
        assertTrue(AppManager.getInstalledAppsSize(context) >= 1234);
    }

    @Test
    public void appInfoWithANonBitmapIconSurvivesAParcel() {
        // The icon is a ColorDrawable rather than a BitmapDrawable; only the text and number
        // fields are checked after the round trip.
        AppManager.AppInfo info = new AppManager.AppInfo(0, "Notes", "/data/app/notes.apk", "com.example.notes", 42L, 1234L,
                new ColorDrawable(Color.RED));
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Rewinds to the start so that createFromParcel reads what writeToParcel wrote.
        parcel.setDataPosition(0);
        AppManager.AppInfo copy = AppManager.AppInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("Notes", copy.getLabel());
        assertEquals("com.example.notes", copy.getPackageName());
        assertEquals(Long.valueOf(1234), copy.getSize());
    }
}
