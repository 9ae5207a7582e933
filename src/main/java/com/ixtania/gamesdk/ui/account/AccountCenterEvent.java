/*
 * String constants naming account-center actions: switching account by email, Facebook or Google,
 * forgetting or updating a password, and binding email, Google or Facebook. Each value is the same
 * text as its constant name, so no two constants share a value.
 */
package com.ixtania.gamesdk.ui.account;

public final class AccountCenterEvent {

    /**
     * 切换账号-邮箱
     */
    public static final String EVENT_SWITCH_EMAIL = "EVENT_SWITCH_EMAIL";

    /**
     * 切换账号-Facebook
     */
    public static final String EVENT_SWITCH_FACEBOOK = "EVENT_SWITCH_FACEBOOK";

    /**
     * 切换账号-Google
     */
    public static final String EVENT_SWITCH_GOOGLE = "EVENT_SWITCH_GOOGLE";

    /**
     * 忘记密码
     */
    public static final String EVENT_FORGET_PASSWORD = "EVENT_FORGET_PASSWORD";


    /**
     * 绑定账号-绑定邮箱
     */
    public static final String EVENT_BIND_EMAIL = "EVENT_BIND_EMAIL";


    /**
     * 更新密码
     */
    public static final String EVENT_UPDATE_PASSWORD = "EVENT_UPDATE_PASSWORD";

    /**
     * 绑定账号-绑定Google
     */
    public static final String EVENT_BIND_GOOGLE = "EVENT_BIND_GOOGLE";

    /**
     * 绑定账号-绑定Facebook
     */
    public static final String EVENT_BIND_FACEBOOK = "EVENT_BIND_FACEBOOK";
}
