/*
 * Robolectric tests for the ads SDK's splash call and its two screens. A splash with no ad must
 * report one failure and nothing else, MoreAppActivity must list apps and open a store page for
 * the one clicked, and WebViewActivity must show the given title and load the given URL.
 */
package com.zk.libthirdsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zk.libthirdsdk.ads.AdListener;
import com.zk.libthirdsdk.ads.AdsManager;
import com.zk.libthirdsdk.utils.MoreAppActivity;
import com.zk.libthirdsdk.utils.WebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsAndScreensTest {

    @Test
    public void splashWithNoAdFailsExactlyOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // initSdk runs before loadSplash; the second argument of loadSplash is null here.
        AdsManager.getInstance().initSdk(activity);
        List<String> events = new ArrayList<>();
        AdsManager.getInstance().loadSplash(activity, null, new AdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClicked() { events.add("click"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String errorInfo) { events.add("failed"); }
        });
        // Advances the main looper's fake clock by 20 seconds and runs every task posted in that
        // time, so a delayed failure or a second callback from a timeout would show up in events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(List.of("failed"), events);
    }

    @Test
    public void moreAppsListsOtherAppsAndOpensTheirStorePage() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MoreAppActivity.startActivity(caller, "More apps");
        Intent started = shadowOf(caller).getNextStartedActivity();
        MoreAppActivity screen = Robolectric.buildActivity(MoreAppActivity.class, started).setup().get();
        assertEquals("More apps", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        ListView list = screen.findViewById(R.id.lvApps);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Gallery", list.getAdapter().getItem(0));
        list.performItemClick(null, 1, 1);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=com.android.calculator2", store.getDataString());
    }

    @Test
    public void webViewScreenLoadsItsUrl() {
        WebViewActivity.start(RuntimeEnvironment.getApplication(), "Privacy policy", "https://example.org/policy");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The start comes from the application, not an activity, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK; Android refuses such a start without it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("Privacy policy", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        WebView web = screen.findViewById(R.id.webView);
        // getLastLoadedUrl is Robolectric's record of the last URL the WebView was asked to load.
        assertEquals("https://example.org/policy", shadowOf(web).getLastLoadedUrl());
    }
}
