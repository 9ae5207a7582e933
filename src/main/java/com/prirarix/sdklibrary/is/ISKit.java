/*
 * Wraps IronSource mediation for rewarded video through a lazily created singleton. initSDK stores
 * the app key in Delegate, starts the SDK, and installs one LevelPlay listener. When
 * Delegate.iSRewardedVideoListener is set, that listener forwards each event to it on the init
 * activity's UI thread. Only showRewardedVideo sets that shared listener, and only when a video is
 * available, so events that arrive before the first show are only logged. Each later successful
 * show replaces the listener, so events reach the most recent caller.
 */
package com.prirarix.sdklibrary.is;

import android.app.Activity;
import android.content.Context;

import com.prirarix.sdklibrary.Delegate;
import com.prirarix.sdklibrary.utils.IxtaniaLog;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

public class ISKit {

  private static final String TAG = "ISKit";

  private ISKit() {

  }

  private static ISKit mInstance;

  public static ISKit getInstance() {

    if (mInstance == null) {
      mInstance = new ISKit();
    }
    return mInstance;
  }

  /**
   * 初始化SDK
   */
  public void initSDK(Activity activity, String appKey) {

    // The key is kept in Delegate so it is shared process-wide, and the init call below reads it
    // back from there.
    Delegate.IS_APPKEY = appKey;

    // 中介的init逻辑
    IronSource.init(activity, Delegate.IS_APPKEY, () -> IxtaniaLog.d(TAG, "IronSource SDK初始化完成"));

    // The listener captures this activity, so every forwarded event is posted to its UI thread,
    // whichever activity later calls show.
    IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {

      @Override
      public void onAdAvailable(AdInfo adInfo) {
        IxtaniaLog.d(TAG, "奖励视频广告可用onAdAvailable" + adInfo.toString());

        // An event that arrives before any successful show, such as the first availability change,
        // finds no listener and is only logged.
        if (Delegate.iSRewardedVideoListener == null) {
          return;
        }
        activity.runOnUiThread(() -> {
          Delegate.iSRewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        });
      }

      @Override
      public void onAdUnavailable() {
        IxtaniaLog.d(TAG, "奖励视频广告不可用onAdUnavailable");
        if (Delegate.iSRewardedVideoListener == null) {
          return;
        }
        activity.runOnUiThread(() -> {
          Delegate.iSRewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
        });
      }

      @Override
      public void onAdOpened(AdInfo adInfo) {
        IxtaniaLog.d(TAG, "打开广告onAdOpened");

        if (Delegate.iSRewardedVideoListener == null) {
          return;
        }
        activity.runOnUiThread(() -> {
          Delegate.iSRewardedVideoListener.onRewardedVideoAdOpened();
        });
      }

      @Override
      public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        IxtaniaLog.d(TAG, "广告显示失败onAdShowFailed " + ironSourceError.toString());
        if (Delegate.iSRewardedVideoListener == null) {
          return;
        }
        activity.runOnUiThread(() -> {
          // Only the error's code and message are forwarded; the AdInfo is not.
          Delegate.iSRewardedVideoListener.onRewardedVideoAdShowFailed(
              ironSourceError.getErrorCode(), ironSourceError.getErrorMessage());
        });
      }

      @Override
      public void onAdClicked(Placement placement, AdInfo adInfo) {
        IxtaniaLog.d(TAG, "点击广告onAdClicked " + placement.toString());

        if (Delegate.iSRewardedVideoListener == null) {
          return;
        }
        activity.runOnUiThread(() -> {
          // Both click and reward pass the placement's name, its reward name and its reward
          // amount.
          Delegate.iSRewardedVideoListener.onRewardedVideoAdClicked(placement.getPlacementName(), placement.getRewardName(), placement.getRewardAmount());
        });
      }

      @Override
      public void onAdRewarded(Placement placement, AdInfo adInfo) {
        IxtaniaLog.d(TAG, "获得广告奖励onAdRewarded " + placement.toString());
        if (Delegate.iSRewardedVideoListener == null) {
          return;
        }
        activity.runOnUiThread(() -> {
          Delegate.iSRewardedVideoListener.onRewardedVideoAdRewarded(placement.getPlacementName(), placement.getRewardName(), placement.getRewardAmount());
        });
      }

      @Override
      public void onAdClosed(AdInfo adInfo) {
        IxtaniaLog.d(TAG, "关闭广告onAdClosed");

        if (Delegate.iSRewardedVideoListener == null) {
          return;
        }
        activity.runOnUiThread(() -> {
          Delegate.iSRewardedVideoListener.onRewardedVideoAdClosed();
        });
      }
    });
  }

  /**
   * 启动测试界面
   */
  public void launchTestSuite(Context context) {
    IronSource.launchTestSuite(context);
  }

  public boolean showRewardedVideo(String placementName,
      ISKitCallback.IRewardedVideoListener iRewardedVideoListener) {

    // Consent is set to true on every show request, before the availability check.
    IronSource.setConsent(true);

    boolean result = false;
    // When no video is ready, nothing is shown, the previous listener stays in place, and the
    // method returns false.
    if (IronSource.isRewardedVideoAvailable()) {

      IronSource.showRewardedVideo(placementName);

      // The listener is swapped in after the show call. Each forwarded callback checks this shared
      // field at the moment its event arrives.
      Delegate.iSRewardedVideoListener = iRewardedVideoListener;

      result = true;
    } else {
      IxtaniaLog.e(TAG, "广告网络暂无可用的视频");
    }

    return result;
  }

  public boolean isRewardedVideoAvailable() {

    // Queries the SDK directly and does not depend on the listener that initSDK installed.
    return IronSource.isRewardedVideoAvailable();
  }

}
