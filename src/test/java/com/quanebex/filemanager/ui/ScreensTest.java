/*
 * One long walk from the home screen opens every screen reachable from a home card, a quick-access
 * tile or a drawer item, and checks the exact activity each one lands on. backHome returns to
 * MainActivity between steps and fails if it cannot get there. The walk shares its state across
 * steps: a photo written into storage, the added Compressed tile, a local cloud server whose
 * address is stored in the cloud server setting, and a preset app password.
 */
package com.quanebex.filemanager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import cloudserver.CloudStandIn;
import com.cleanup.filemanager.filebrowser.R;
import com.cloud.filecloudmanager.utlis.CloudServer;
import com.cloud.filecloudmanager.activity.AuthAccountActivity;
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity;
import com.quanebex.filemanager.AppRunner;
import com.quanebex.filemanager.ui.apk.ApksActivity;
import com.quanebex.filemanager.ui.appmanager.AppManagerActivity;
import com.quanebex.filemanager.ui.compressed.CompressedActivity;
import com.quanebex.filemanager.ui.document.DocumentActivity;
import com.quanebex.filemanager.ui.main.MainActivity;
import com.quanebex.filemanager.ui.music.MusicActivity;
import com.quanebex.filemanager.ui.passcode.PassCodeActivity;
import com.quanebex.filemanager.ui.photo.PhotoBucketActivity;
import com.quanebex.filemanager.ui.photo.SlideShowActivityKt;
import com.quanebex.filemanager.ui.question.QuestionActivity;
import com.quanebex.filemanager.ui.recentfile.RecentFilesActivity;
import com.quanebex.filemanager.ui.selectFolder.SelectFolderActivity;
import com.quanebex.filemanager.ui.setting.AdditionalSettingActivity;
import com.quanebex.filemanager.ui.setting.SettingActivity;
import com.quanebex.filemanager.ui.storage.StorageActivity;
import com.quanebex.filemanager.ui.trash.SpecialActivity;
import com.quanebex.filemanager.ui.video.VideoBucketActivity;
import com.velvatra.entities.storage.StoragePrefs;
import com.zk.libthirdsdk.utils.MoreAppActivity;
import com.zk.libthirdsdk.utils.WebViewActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ScreensTest {
    /**
     * JUnit creates a new test instance for each test method, so each test has its own runner.
     */
    private final AppRunner run = new AppRunner(null);

    private void opens(Class<? extends Activity> screen) {
        assertEquals(screen, run.current().getClass());
    }

    private void backHome() {
        // There are at most five back presses, and the assert below fails if home was not reached.
        for (int i = 0; i < 5 && !(run.current() instanceof MainActivity); i++) run.back();
        opens(MainActivity.class);
    }

    @Test
    public void everyScreenOpensFromItsHomeCardTileOrDrawerItem() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        // A photo in the storage root gives the storage screen a row to open and a menu to copy
        // from.
        Files.write(new File(storage, "photo.jpg").toPath(), new byte[]{1, 2, 3});
        run.startInstalled();
        opens(MainActivity.class);

        // frame_mask on the home storage card opens the storage browser. On a row, view_mask opens
        // the file, and iv_more opens its menu.
        run.tap(R.id.frame_mask);
        opens(StorageActivity.class);
        run.tapIn("photo.jpg", R.id.view_mask);
        opens(SlideShowActivityKt.class);
        run.back();
        run.tapIn("photo.jpg", R.id.iv_more);
        run.tap(R.id.tvCopy);
        opens(SelectFolderActivity.class);
        backHome();

        // Each pair is a tile label and the screen it must open. Downloads shares StorageActivity
        // with the storage card.
        Object[][] tiles = {{"Music", MusicActivity.class}, {"Videos", VideoBucketActivity.class},
                {"Photos", PhotoBucketActivity.class}, {"Recent files", RecentFilesActivity.class},
                {"Downloads", StorageActivity.class}, {"Documents", DocumentActivity.class},
                {"App manager", AppManagerActivity.class}, {"APK", ApksActivity.class}};
        for (Object[] tile : tiles) {
            run.tapText((String) tile[0]);
            opens((Class<? extends Activity>) tile[1]);
            backHome();
        }
        // Compressed is not among the default tiles, so it is added through the Add dialog first.
        run.tapText("Add");
        run.tapText("Compressed");
        run.tap(R.id.btnDone);
        run.tapText("Compressed");
        opens(CompressedActivity.class);
        backHome();

        run.drawer(R.id.nav_trash);
        opens(SpecialActivity.class);
        backHome();
        run.drawer(R.id.nav_setting);
        opens(SettingActivity.class);
        run.tap(R.id.item_additional);
        opens(AdditionalSettingActivity.class);
        backHome();
        run.drawer(R.id.nav_other_app);
        opens(MoreAppActivity.class);
        backHome();
        run.drawer(R.id.nav_privacy_policy);
        opens(WebViewActivity.class);
        backHome();
        // The cloud server runs only inside this block and is closed when the block ends. Its
        // address is stored under CloudServer.KEY before the Dropbox item is opened.
        try (CloudStandIn cloud = CloudStandIn.start(0, new File("target/cloud"))) {
            StoragePrefs.putString(CloudServer.KEY, cloud.url());
            run.drawer(R.id.nav_drop_box);
            // AuthAccountActivity must appear in the trail on the way, though DropboxActivity is
            // the screen left open.
            assertTrue(run.trail.contains(AuthAccountActivity.class.getName()));
            opens(DropboxActivity.class);
            backHome();
        }

        // The safe box wants a password, which wants the security question answered first.
        run.drawer(R.id.nav_safe_box);
        // The positive button of the dialog shown for the safe box leads to QuestionActivity.
        run.tap(R.id.tv_positive);
        opens(QuestionActivity.class);
        backHome();
        // With "password open app" set, the safe box asks for the code instead. Tapping 1, 2, 3
        // and 4 matches it and opens SpecialActivity.
        StoragePrefs.putString("password open app", "1234");
        run.drawer(R.id.nav_safe_box);
        opens(PassCodeActivity.class);
        for (int digit : new int[]{R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour}) run.tap(digit);
        opens(SpecialActivity.class);
    }
}
