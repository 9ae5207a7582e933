/*
 * Rewarded video events that ISKit forwards on the UI thread. They cover availability changes,
 * opening, show failure with a code and message, click and reward with the placement name, reward
 * name and amount, and closing.
 */
package com.prirarix.sdklibrary.is;

public interface ISKitCallback {

  interface IRewardedVideoListener {

    //广告可用状态被改变
    void onRewardedVideoAvailabilityChanged(boolean available);

    //打开广告
    void onRewardedVideoAdOpened();

    //广告显示失败
    void onRewardedVideoAdShowFailed(int errorCode, String errorMessage);

    //点击广告
    void onRewardedVideoAdClicked(String PlacementName, String RewardName, int RewardAmount);

    //获得广告奖励
    void onRewardedVideoAdRewarded(String PlacementName, String RewardName, int RewardAmount);

    //关闭广告
    void onRewardedVideoAdClosed();
  }
}
