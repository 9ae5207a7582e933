/*
 * Tests ISKit's rewarded video flow. initSDK stores the app key in Delegate. showRewardedVideo
 * returns whether an ad is available and routes the mediation listener's events to the game's
 * listener. Every forwarded event must arrive on the UI thread, including ones raised on other
 * threads. The static listener and ad state are cleared before each test.
 */
package com.prirarix.sdklibrary.is;

import static testsupport.SdkTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.model.Placement;
import com.prirarix.sdklibrary.Delegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ISKitTest {

    private Activity activity;
    /** Each event the game's listener got, with "!" if it came off the UI thread. */
    private final List<String> events = new ArrayList<>();

    private final ISKitCallback.IRewardedVideoListener recorder = new ISKitCallback.IRewardedVideoListener() {
        private void add(String event) {
            // Any expected list without a "!" therefore proves that every event came through the
            // UI thread.
            events.add(Thread.currentThread() == activity.getMainLooper().getThread() ? event : event + "!");
        }
        public void onRewardedVideoAvailabilityChanged(boolean ok) { add("available " + ok); }
        public void onRewardedVideoAdOpened() { add("opened"); }
        public void onRewardedVideoAdShowFailed(int code, String msg) { add("failed " + code); }
        public void onRewardedVideoAdClicked(String p, String r, int n) { add("clicked " + p + " " + r + " " + n); }
        public void onRewardedVideoAdRewarded(String p, String r, int n) { add("rewarded " + p + " " + r + " " + n); }
        public void onRewardedVideoAdClosed() { add("closed"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These are statics, so they are cleared to stop a listener or ad from an earlier test
        // leaking in.
        Delegate.iSRewardedVideoListener = null;
        IronSource.setLevelPlayRewardedVideoListener(null);
        IronSource.setRewardedVideoAvailable(null);
    }

    @Test
    public void showsAdAndForwardsItsEventsOnUiThread() throws Exception {
        // Placement "level_end", reward "coins", amount 50, which appear in the clicked and
        // rewarded strings.
        Placement placement = new Placement("level_end", "coins", 50);
        ISKit.getInstance().initSDK(activity, "is-key");
        assertEquals("is-key", Delegate.IS_APPKEY);
        IronSource.setRewardedVideoAvailable(placement);

        // With an ad available the show returns true and yields opened, rewarded, closed and then
        // "available false". The click is raised on another thread and joined, yet it arrives last
        // without "!".
        assertTrue(ISKit.getInstance().showRewardedVideo("level_end", recorder));
        Thread clicker = new Thread(() -> IronSource.getLevelPlayRewardedVideoListener()
                .onAdClicked(placement, new AdInfo("rewardedVideo")));
        clicker.start();
        clicker.join();
        await(() -> events.size() == 5);
        assertEquals(List.of("opened", "rewarded level_end coins 50", "closed", "available false",
                "clicked level_end coins 50"), events);

        events.clear();
        IronSource.setRewardedVideoAvailable(placement);
        // The available ad is for "level_end" but "shop" is asked for: the call still returns
        // true, reports availability and then fails with the mismatch code.
        assertTrue(ISKit.getInstance().showRewardedVideo("shop", recorder));
        await(() -> events.size() == 2);
        assertEquals(List.of("available true", "failed " + IronSource.ERROR_PLACEMENT_MISMATCH), events);

        ISKit.getInstance().launchTestSuite(activity);
        // The test suite is launched with the activity as its context.
        assertSame(activity, IronSource.getTestSuiteContext());
    }

    @Test
    public void noAdKeepsEarlierListener() {
        ISKit.getInstance().initSDK(activity, "is-key");
        Delegate.iSRewardedVideoListener = recorder;
        // With no ad available the call returns false, and the listener set earlier is kept rather
        // than replaced by null.
        assertFalse(ISKit.getInstance().showRewardedVideo("level_end", null));
        assertSame(recorder, Delegate.iSRewardedVideoListener);
    }
}
