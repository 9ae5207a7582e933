/*
 * Static state shared across the SDK: language, device identifiers, Google sign-in settings, the
 * logged-in user and the latest callback for each public GameSDK operation.
 */
package com.ixtania.gamesdk;

import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.entity.UserBindInfo;

public final class GameState {

    public static String language;

    public static boolean debugMode;
    public static boolean initialized;
    public static String gaid;
    public static String uuid;
    public static String appId;


    public static String udid;
    public static String deviceId;

    public static String androidId;

    /**
     * Null means no user is logged in. GameSDK reads this before bind, switch, pay, account
     * center, replenishment and bind info.
     */
    public static User currentUser;
    public static UserBindInfo userBindInfo;

    public static int channelId;
    public static String osVersion;
    public static String deviceModel;

    public static String googleClientId;
    public static boolean googleLoginOpen;

    /**
     * Each field keeps only the last callback passed to the matching GameSDK method, so concurrent
     * calls of one kind share a single slot.
     */
    public static GameSDKCallback.LoginCallback loginCallback;
    public static GameSDKCallback.InitCallback initCallback;
    public static GameSDKCallback.BindCallback bindCallback;
    public static GameSDKCallback.SwitchAccountCallback switchAccountCallback;
    public static GameSDKCallback.PayCallback payCallback;
    public static GameSDKCallback.SwitchEmailCallback switchEmailCallback;
    public static GameSDKCallback.StartNewGameCallback startNewGameCallback;
    public static GameSDKCallback.AccountCenterCallback accountCenterCallback;
    public static GameSDKCallback.ReplenishmentOrderCallback replenishmentOrderCallback;
}
