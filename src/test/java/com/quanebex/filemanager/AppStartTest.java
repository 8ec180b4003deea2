package com.quanebex.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quanebex.filemanager.ui.splash.SplashActivity1;
import com.quanebex.filemanager.viewmodel.GlobalViewModel;
import com.velvatra.entities.storage.StoragePrefs;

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
        assertTrue(StoragePrefs.getBoolean("show hidden file", false));
        assertEquals(5, StoragePrefs.getInt("recent day limit", 0));
        assertTrue(StoragePrefs.getDocumentTypesJson().contains(".pdf"));
        assertTrue(StoragePrefs.getRecentFileTypesJson().startsWith("["));
        assertNotNull(GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(GlobalViewModel.class), null, null));

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity1.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity1.class, launch).setup().get();
        assertTrue(splash.getWindow().getDecorView().isShown());
    }
}
