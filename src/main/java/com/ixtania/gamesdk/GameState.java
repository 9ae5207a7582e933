package com.ixtania.gamesdk;

import com.ixtania.gamesdk.entity.User;
import com.ixtania.gamesdk.entity.UserBindInfo;

/**
 * Static fields hold the whole SDK session. Each callback field holds one listener, so every new
 * call overwrites the previous one.
 */
public final class GameState {

    public static String language;

    public static boolean debugMode;
    /**
     * GameSDK checks mControl.initialized, not this field.
     */
    public static boolean initialized;
    public static String deviceToken;
    public static String userId;
    public static String sessionToken;


    public static String region;
    public static String authToken;

    public static String pendingOrderId;

    /**
     * A null value means not logged in. GameSDK then refuses bind, pay, account center and
     * bind-info requests.
     */
    public static User currentUser;
    public static UserBindInfo userBindInfo;

    public static int loginType;
    public static String accountName;
    public static String accountEmail;

    public static String googleIdToken;
    public static boolean googleLoginOpen;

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
