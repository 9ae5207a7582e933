// Stand-in for the IronSource mediation SDK: one rewarded video that exists only when a test provides it.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

/**
 * Rewarded video with at most one loaded ad. Showing it plays its events to the registered
 * listener on the main looper after the show call returns, as the ad screen would.
 */
public final class IronSource {

    public static final int ERROR_NO_ADS_TO_SHOW = 509;
    public static final int ERROR_PLACEMENT_MISMATCH = 524;

    private static final AdInfo AD_INFO = new AdInfo("rewardedVideo");

    private static LevelPlayRewardedVideoListener listener;
    private static Placement availablePlacement;
    private static Context testSuiteContext;

    private IronSource() {
    }

    /** Completes at once. */
    public static void init(Activity activity, String appKey, InitializationListener initListener) {
        initListener.onInitializationComplete();
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    /** Returns the registered listener, so a test can deliver a click (test-facing). */
    public static LevelPlayRewardedVideoListener getLevelPlayRewardedVideoListener() {
        return listener;
    }

    /**
     * Loads an ad for placement and tells the listener it is available; null removes the ad
     * (test-facing).
     */
    public static void setRewardedVideoAvailable(Placement placement) {
        availablePlacement = placement;
        if (listener != null) {
            if (placement != null) {
                listener.onAdAvailable(AD_INFO);
            } else {
                listener.onAdUnavailable();
            }
        }
    }

    /** Consent changes nothing here: no ads are served to a person. */
    public static void setConsent(boolean consentGiven) {
    }

    public static boolean isRewardedVideoAvailable() {
        return availablePlacement != null;
    }

    /**
     * Shows the loaded ad if its placement is placementName and uses it up: opened, rewarded,
     * closed, then unavailable. Otherwise the listener gets onAdShowFailed.
     */
    public static void showRewardedVideo(String placementName) {
        Placement placement = availablePlacement;
        Handler main = new Handler(Looper.getMainLooper());
        if (placement == null || !placement.getPlacementName().equals(placementName)) {
            IronSourceError error = placement == null
                    ? new IronSourceError(ERROR_NO_ADS_TO_SHOW, "Show Fail - No ads to show")
                    : new IronSourceError(ERROR_PLACEMENT_MISMATCH, "Show Fail - no placement " + placementName);
            main.post(() -> {
                if (listener != null) {
                    listener.onAdShowFailed(error, AD_INFO);
                }
            });
            return;
        }
        availablePlacement = null;
        main.post(() -> {
            if (listener != null) {
                listener.onAdOpened(AD_INFO);
                listener.onAdRewarded(placement, AD_INFO);
                listener.onAdClosed(AD_INFO);
                listener.onAdUnavailable();
            }
        });
    }

    /** Records that the test suite was launched from context. */
    public static void launchTestSuite(Context context) {
        testSuiteContext = context;
    }

    /** Returns the context the test suite was last launched from, or null (test-facing). */
    public static Context getTestSuiteContext() {
        return testSuiteContext;
    }
}
