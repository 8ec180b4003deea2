package com.quanebex.filemanager;

import com.cleanup.filemanager.filebrowser.R;
import com.quanebex.filemanager.ui.intro.IntroActivity;
import com.quanebex.filemanager.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app from its launcher intent on a fresh install, as a user
 * who pages through the intro, allows storage access and agrees to the privacy terms, then starts
 * it a second time. Prints each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class StartApp {

    @Test
    public void run() {
        AppRunner run = new AppRunner(System.out);
        run.start();
        run.print();
        while (run.current() instanceof IntroActivity && AppRunner.dialog() == null) {
            run.tap(R.id.btnNext);
        }
        run.print();
        if (AppRunner.dialog() != null) run.tap(R.id.tvPositive);
        run.print();
        if (run.current() instanceof MainActivity && AppRunner.dialog() != null) run.tap(R.id.btn_agree);
        run.print();

        System.out.println("-- the app is started again");
        run.current().finish();
        run.settle();
        run.start();
        run.print();
    }
}
