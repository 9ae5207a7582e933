/*
 * Holds process-wide static state that the kits share: the rewarded video listener, stored keys
 * and the lifecycle callback.
 */
package com.prirarix.sdklibrary;

import com.prirarix.sdklibrary.is.ISKitCallback;

public final class Delegate {

  public static ISKitCallback.IRewardedVideoListener iSRewardedVideoListener;

  public static String IS_APPKEY;

  public static IActivityLife IActivityLife;

  public static String TA_APPID;
}
