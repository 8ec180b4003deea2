/*
 * Installs two example packages through Robolectric's ShadowPackageManager, each backed by an APK
 * file of known size, then drives the app manager from the home screen. It checks the list order,
 * the sort by size ascending, the backup of an APK onto external storage and the uninstall
 * request. shown filters the list down to the two example labels, so other packages in the test
 * environment cannot change the order checks.
 */
package com.quanebex.filemanager.ui.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.AppRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AppManagerTest {
    private final AppRunner run = new AppRunner(null);

    /**
     * Writes size zero bytes as the APK, so a size sort sees Notes at 1000 and Maps at 3000. The
     * package name is the lowercased label after "com.example.", so "Notes" becomes
     * com.example.notes, which the uninstall check expects. nonLocalizedLabel gives the label the
     * list shows without any resources.
     */
    private void install(String label, int size) throws Exception {
        File apk = new File(run.app.getCacheDir(), label + ".apk");
        Files.write(apk.toPath(), new byte[size]);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example." + label.toLowerCase();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(run.app.getPackageManager()).installPackage(info);
    }

    /** The example apps that the first tab's list shows, in its order. */
    private List<String> shown() {
        RecyclerView list = run.current().findViewById(R.id.rcv);
        List<String> names = new ArrayList<>();
        // A RecyclerView has children only for the rows it has laid out, so only those are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        // retainAll drops other apps but keeps the on-screen order of the two that remain.
        names.retainAll(List.of("Maps", "Notes"));
        return names;
    }

    @Test
    public void listSortsBySizeBacksUpAnApkAndUninstalls() throws Exception {
        install("Notes", 1000);
        install("Maps", 3000);
        run.startInstalled();
        run.tapText("App manager");
        assertEquals(List.of("Maps", "Notes"), shown());

        run.tap(R.id.imvRight);
        run.tap(R.id.tvSort);
        run.tap(R.id.rdSize);
        run.tap(R.id.btnAsc);
        // Ascending size puts the 1000-byte Notes before the 3000-byte Maps.
        assertEquals(List.of("Notes", "Maps"), shown());

        run.tapIn("Notes", R.id.imvMenu);
        run.tap(R.id.tvBackup);
        // The backup copy is named after the label and must be the same length as its 1000-byte
        // source.
        assertEquals(1000, new File(Environment.getExternalStorageDirectory(), "File Manager/BackupApk/Notes.apk").length());

        run.tapIn("Notes", R.id.imvMenu);
        run.tap(R.id.tvUninstall);
        // The uninstall goes out as an UNINSTALL_PACKAGE intent with a package: Uri, and the list
        // then drops Notes.
        assertTrue(run.trail.contains("other app: android.intent.action.UNINSTALL_PACKAGE package:com.example.notes"));
        assertEquals(List.of("Maps"), shown());
    }
}
