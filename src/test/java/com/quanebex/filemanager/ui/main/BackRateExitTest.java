/*
 * Back on the home screen asks for a rating the first time. Answering "not good" closes the app
 * through ExitActivity, as the trail records. On the next start, back leaves at once without the
 * dialog, so the rating is asked only once.
 */
package com.quanebex.filemanager.ui.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.AppRunner;
import com.quanebex.filemanager.ui.splash.ExitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BackRateExitTest {
    private final AppRunner run = new AppRunner(null);

    @Test
    public void backAsksForARatingOnceThenLeaves() {
        run.startInstalled();
        run.back();
        assertNotNull(AppRunner.dialog());
        run.tap(R.id.btn_not_good);
        assertNull(run.current());
        assertTrue(run.trail.contains(ExitActivity.class.getName()));

        run.start();
        run.back();
        assertNull(run.current());
    }
}
