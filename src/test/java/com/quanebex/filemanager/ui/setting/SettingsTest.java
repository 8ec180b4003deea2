/*
 * Opens settings from the home drawer and checks four of its items through their effects on other
 * screens: the hidden-files switch, the open-app passcode, cache cleaning and the language choice.
 * switchOf finds a row's switch and flip clicks it and settles, so the change has taken effect
 * before the next step.
 */
package com.quanebex.filemanager.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.CompoundButton;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.AppRunner;
import com.quanebex.filemanager.ui.main.MainActivity;
import com.quanebex.filemanager.ui.passcode.PassCodeActivity;
import com.velvatra.entities.storage.StoragePrefs;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settings screen, opened from the home screen's drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SettingsTest {
    private final AppRunner run = new AppRunner(null);

    /**
     * Every settings row holds a switch with the same id sw, so the search is scoped to the given
     * row.
     */
    private CompoundButton switchOf(int item) {
        return run.current().findViewById(item).findViewById(R.id.sw);
    }

    /**
     * performClick goes through the switch's click handling as a tap would, rather than only
     * setting its checked state.
     */
    private void flip(int item) {
        switchOf(item).performClick();
        run.settle();
    }

    @Test
    public void hiddenFilesSwitchHidesDotFiles() throws Exception {
        Files.write(new File(Environment.getExternalStorageDirectory(), ".secret").toPath(), new byte[1]);
        run.startInstalled();
        run.drawer(R.id.nav_setting);
        // Both switches start checked, so one flip turns hidden files off.
        assertTrue(switchOf(R.id.item_show_dividers).isChecked());
        assertTrue(switchOf(R.id.item_hidden_file).isChecked());
        flip(R.id.item_hidden_file);
        run.back();
        run.tap(R.id.frame_mask);
        // After the flip, the browser at the storage root must not show the one-byte .secret file.
        assertFalse(run.shows(".secret"));
    }

    @Test
    public void passcodeToOpenAppIsAskedAtTheNextStart() {
        // A security answer is stored before the passcode is set.
        StoragePrefs.setAnswerQuestionJson("{\"name\":\"Rex\",\"count\":0}");
        run.startInstalled();
        run.drawer(R.id.nav_setting);
        flip(R.id.item_password_app);
        // Confirms the offer to set a passcode now, which leads to the new and confirm passcode
        // fields.
        run.tap(R.id.tv_positive); // set now
        run.type(R.id.edt_new_password, "1234");
        run.type(R.id.edt_confirm_password, "1234");
        run.tap(R.id.btnDone);
        assertTrue(switchOf(R.id.item_password_app).isChecked());
        run.leave();

        run.start();
        assertEquals(PassCodeActivity.class, run.current().getClass());
        // Four ones are wrong, so the passcode screen stays; 1234 then reaches the home screen.
        for (int digit : new int[]{R.id.tvOne, R.id.tvOne, R.id.tvOne, R.id.tvOne}) run.tap(digit);
        assertEquals(PassCodeActivity.class, run.current().getClass());
        for (int digit : new int[]{R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour}) run.tap(digit);
        assertEquals(MainActivity.class, run.current().getClass());
        run.leave();

        run.start();
        // The third start asks again, so the lock applies on every start and not only the first.
        run.back(); // out of the passcode screen: out of the app
        assertNull(run.current());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws Exception {
        File cached = new File(run.app.getCacheDir(), "thumb.png");
        Files.write(cached.toPath(), new byte[1]);
        run.startInstalled();
        run.drawer(R.id.nav_setting);
        run.tap(R.id.item_clean_cache);
        assertFalse(cached.exists());
    }

    /**
     * Choosing Vietnamese must rebuild the screen as a new activity whose first locale has the
     * language "vi".
     */
    @Test
    public void languageRecreatesTheScreenInTheNewLocale() {
        run.startInstalled();
        run.drawer(R.id.nav_setting);
        Activity before = run.current();
        run.tap(R.id.item_change_language);
        assertTrue(run.shows("Language"));
        run.tapText("Vietnamese");
        assertNotSame(before, run.current());
        assertEquals("vi", run.current().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
