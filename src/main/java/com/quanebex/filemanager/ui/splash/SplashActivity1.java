/*
 * Splash screen that routes launch. On a first install it opens the intro; otherwise it requests a
 * splash ad once. Whether the ad closes or fails, start() runs, showing the passcode screen first
 * when the app requires one and then opening MainActivity. The flags passcodeAsked and adRequested
 * tie onResume and start() together, so that repeated resumes neither request another ad nor skip
 * the passcode.
 */
package com.quanebex.filemanager.ui.splash;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.velvatra.entities.storage.StoragePrefs;
import com.quanebex.filemanager.base.BaseActivity;
import com.quanebex.filemanager.base.rx.EventHelper;
import com.quanebex.filemanager.base.rx.RxEvents;
import com.quanebex.filemanager.databinding.SplashActivityBinding;
import com.quanebex.filemanager.ui.intro.IntroActivity;
import com.quanebex.filemanager.ui.main.MainActivity;
import com.quanebex.filemanager.ui.passcode.PassCodeActivity;
import com.quanebex.filemanager.utils.FileUtils;
import com.zk.libthirdsdk.ads.AdsManager;
import com.zk.libthirdsdk.utils.DebugLogger;
import com.zk.libthirdsdk.utils.ThreadPoolUtils;

public class SplashActivity1 extends BaseActivity {
    /**
     * Set just before the passcode screen opens. It makes the next start() skip the passcode check
     * and makes onResume close the splash.
     */
    private boolean passcodeAsked;
    /**
     * Keeps later resumes from requesting a second splash ad.
     */
    private boolean adRequested;

    @Override
    protected void initView() {
        // Window setup happens before any routing in onResume.
        FileUtils.setupWindow(this);
    }

    @Override
    protected void initControl() {
    }

    @Override
    protected ViewBinding getViewBinding() {
        return SplashActivityBinding.inflate(LayoutInflater.from(this));
    }

    private void loadSplashAd() {
        AdsManager.getInstance().loadSplash(this, null, new com.zk.libthirdsdk.ads.AdListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                // Closing the ad and failing to load it both lead to start().
                start();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed(String error) {
                start();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the passcode screen without the passcode leaves the app.
        if (passcodeAsked) {
            finish();
            return;
        }
        // The flag defaults to true, so a missing value counts as a first install and opens the
        // intro.
        if (StoragePrefs.getBoolean("firt install", true)) {
            startActivity(new Intent(this, IntroActivity.class));
            finish();
        } else if (!adRequested) {
            adRequested = true;
            // When loadAdConfig returns false, the ad is still requested, but 500 ms later instead
            // of at once.
            if (AdsManager.getInstance().loadAdConfig()) {
                loadSplashAd();
            } else {
                ThreadPoolUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSplashAd();
                    }
                }, 500);
            }
        }
    }

    private void start() {
        // "Passcode to open app": the passcode comes before home.
        if (!passcodeAsked && PassCodeActivity.asksToOpenApp()) {
            passcodeAsked = true;
            // A successful passcode re-enters start(), which now passes the check because
            // passcodeAsked is already true and opens MainActivity.
            PassCodeActivity.start(this, "password open app", passcode -> start());
            return;
        }
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP lets MainActivity replace any copy of itself already in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The splash closes 900 ms after MainActivity starts, not right away.
            ThreadPoolUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugLogger.getInstance().logDebug("SplashActivity1 finish()");
                    finish();
                }
            }, 900);
        } catch (Throwable throwable) {
            // A launch failure is only printed, and the splash stays open.
            throwable.printStackTrace();
        }
    }

    @Override
    public void onReceivedEvent(RxEvents.EventType eventType, Object object) {
        // Events are handed to the shared dispatcher with this activity as target.
        EventHelper.dispatch(this, eventType, object);
    }
}
