/*
 * Starts the app from a fresh install and checks what the launch produces. The first test checks
 * the default settings written at startup, the Koin module holding GlobalViewModel, and that the
 * launcher intent opens SplashActivity1. The other tests compare the trail of screens on a first
 * start with the trail on a second start, and close the storage question during the intro.
 */
package com.quanebex.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.ui.intro.IntroActivity;
import com.quanebex.filemanager.ui.main.MainActivity;

import com.quanebex.filemanager.ui.splash.SplashActivity1;
import com.quanebex.filemanager.viewmodel.GlobalViewModel;
import com.velvatra.entities.storage.StoragePrefs;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {


    @Test
    public void applicationWritesDefaultsStartsKoinAndOpensTheSplash() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof FileManagerApp);
        // The fallbacks passed here, false and 0, differ from the expected values, so these checks
        // pass only if startup wrote the settings.
        assertTrue(StoragePrefs.getBoolean("show hidden file", false));
        assertEquals(5, StoragePrefs.getInt("recent day limit", 0));
        assertTrue(StoragePrefs.getDocumentTypesJson().contains(".pdf"));
        assertTrue(StoragePrefs.getRecentFileTypesJson().startsWith("["));
        // Koin lookup from Java takes the type as a Kotlin class, with no qualifier and no
        // parameters. A non-null result means startup registered the definition.
        assertNotNull(GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(GlobalViewModel.class), null, null));

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity1.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity1.class, launch).setup().get();
        assertTrue(splash.getWindow().getDecorView().isShown());
    }

    @Test
    public void firstRunPassesTheIntroAndSecondRunGoesStraightHome() {
        AppRunner run = new AppRunner(null);
        run.firstStart();
        // The trail holds the class name of each screen started. A hand-off to another app is
        // recorded as "other app: " followed by the action and data. Here the all-files access
        // request comes between the intro and home.
        assertEquals(List.of(SplashActivity1.class.getName(), IntroActivity.class.getName(), "other app: android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION package:" + run.app.getPackageName(), MainActivity.class.getName()), run.trail);
        assertNull("no storage prompt once access was given", AppRunner.dialog());

        // Finishing home and settling leaves no live screen. Clearing the trail keeps only the
        // second start's steps for the comparison.
        run.current().finish();
        run.settle();
        run.trail.clear();
        run.start();
        assertEquals(List.of(SplashActivity1.class.getName(), MainActivity.class.getName()), run.trail);
        Activity home = run.current();
        for (int card : new int[]{R.id.frm_home_storage, R.id.frm_home_quick_access, R.id.frm_home_recent_files, R.id.frm_home_bookmarks}) {
            assertTrue(home.findViewById(card).isShown());
        }
        // rcv is the quick-access tile list, where MediaListsTest looks for added tiles. It holds
        // 9 items on a fresh install.
        assertEquals(9, ((RecyclerView) home.findViewById(R.id.rcv)).getAdapter().getItemCount());
    }

    @Test
    public void theStorageQuestionClosesAfterATurn() {
        AppRunner run = new AppRunner(null);
        run.start();
        while (run.current() instanceof IntroActivity && AppRunner.dialog() == null) run.tap(R.id.btnNext);
        // The loop above stops once a dialog shows or the intro is left. tvPositive is tapped on
        // that dialog after the turn.
        run.turn();
        run.tap(R.id.tvPositive);
        assertNull(AppRunner.dialog());
    }
}
