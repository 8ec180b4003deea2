package com.quanebex.filemanager;

import com.cloud.filecloudmanager.utlis.CloudServer;
import com.velvatra.entities.storage.StoragePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app from its launcher intent on a fresh install, as a user
 * who pages through the intro, allows storage access and agrees to the privacy terms, then starts
 * it a second time. Prints each screen it reaches and saves its picture under target/screens.
 * -Dcloud.server=URL is written into the "cloud server" setting before the app starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class StartApp {

    @Test
    public void run() {
        if (System.getProperty("cloud.server") != null) StoragePrefs.putString(CloudServer.KEY, System.getProperty("cloud.server"));
        AppRunner run = new AppRunner(System.out);
        run.firstStart();
        run.print();
        System.out.println("-- the app is started again");
        run.current().finish();
        run.settle();
        run.start();
        run.print();
    }
}
