/*
 * Wraps the TDAnalytics library behind a lazily created singleton. initSDK configures and starts
 * the library and opens SPUtils. It then records android_id and uuid as super properties and
 * starts an asynchronous advertising-id lookup. When that lookup ends, either way, a persistent
 * device id becomes the distinct id and automatic event tracking is switched on. The other methods
 * log their input and forward events or user properties. Most take JSON object text, which they
 * parse before anything reaches the library.
 */
package com.prirarix.sdklibrary.ta;

import android.content.Context;

import cn.thinkingdata.analytics.TDAnalytics;
import cn.thinkingdata.analytics.TDConfig;
import cn.thinkingdata.analytics.TDFirstEvent;
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;

import com.prirarix.sdklibrary.Delegate;
import com.prirarix.sdklibrary.Listener;
import com.prirarix.sdklibrary.utils.DeviceUtils;
import com.prirarix.sdklibrary.utils.IxtaniaLog;
import com.prirarix.sdklibrary.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TAKit {
    private static TAKit mInstance;
    private static final String TAG = "TAKit";
    /**
     * Null until initSDK runs; setDeviceIdUserData dereferences it.
     */
    private SPUtils mSPInstance;

    private TAKit() {
    }

    public static TAKit getInstance() {
        if (mInstance == null) {
            mInstance = new TAKit();
        }
        return mInstance;
    }

    /**
     * @param server_url 数据上传地址
     */
    public void initSDK(Context context, String appID, String server_url, boolean debug) {
        IxtaniaLog.i(TAG, "initSDK:" + appID + " " + server_url);
        Delegate.TA_APPID = appID;
        TDConfig config = TDConfig.getInstance(context, appID, server_url);
        config.setMode(debug ? TDConfig.ModeEnum.DEBUG : TDConfig.ModeEnum.NORMAL);
        TDAnalytics.init(config);
        // Set before initDeviceInfo, because the advertising-id listener started there calls
        // setDeviceIdUserData, which reads this field.
        mSPInstance = SPUtils.getInstance(context);
        initDeviceInfo(context);
        // Calibrates event timestamps against an NTP time server rather than relying only on the
        // device clock.
        ThinkingAnalyticsSDK.calibrateTimeWithNtp("time.apple.com");
    }

    /**
     * android_id and uuid become super properties at once; google_aid is added later, only on a
     * successful lookup. A JSONException is printed and skipped, so the lookup still starts.
     */
    private void initDeviceInfo(final Context context) {
        final String android_id = DeviceUtils.getAndroidId(context);
        final String uuid = DeviceUtils.getUUID(context);

        try {
            JSONObject jo = new JSONObject();
            jo.put("android_id", android_id);
            jo.put("uuid", uuid);
            TDAnalytics.setSuperProperties(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both outcomes call setDeviceIdUserData and enableAutoTrack, so auto tracking begins only
        // after the lookup finishes. A failure passes null for gaid.
        DeviceUtils.getGoogleAdId(context, new Listener<String>() {
            @Override
            public void onResponse(String gaid, Object... args) {
                IxtaniaLog.i(TAG, "获取gid成功" + gaid);
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("google_aid", gaid);
                    TDAnalytics.setSuperProperties(jo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setDeviceIdUserData(android_id, gaid, uuid);
                enableAutoTrack();
            }

            @Override
            public void onError(String error) {
                IxtaniaLog.i(TAG, "获取gid失败");
                setDeviceIdUserData(android_id, null, uuid);
                enableAutoTrack();
            }
        });

    }

    /**
     * A stored device id always wins. Otherwise the first non-null of android_id, gaid and uuid is
     * saved. Example: android_id null and gaid "g1" stores "g1", which later launches reuse even
     * if android_id becomes available.
     */
    private void setDeviceIdUserData(String android_id, String gaid, String uuid) {
        String deviceId = mSPInstance.getDeviceId();
        if (null == deviceId) {
            deviceId = android_id != null ? android_id : (gaid != null ? gaid : uuid);
            mSPInstance.putDeviceId(deviceId);
        }
        TDAnalytics.setDistinctId(deviceId);
        try {
            JSONObject jo = new JSONObject();
            // Two separate set-once writes record register_deid and deid, so each keeps the first
            // device id ever sent for this user.
            jo.put("register_deid", deviceId);
            userSetOnce(jo.toString());

            jo = new JSONObject();
            jo.put("deid", deviceId);
            userSetOnce(jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void enableAutoTrack() {
        IxtaniaLog.i(TAG, "开启自动记录");
        // 自动采集事件类型（位标志组合）
        TDAnalytics.enableAutoTrack(51);
    }

    /**
     * 设置当前用户
     *
     * @param accountId 用户id
     */
    public void login(String accountId) {
        TDAnalytics.login(accountId);
    }

    /**
     * 记录 ta 事件
     *
     * @param eventName 事件名
     */
    public void track(String eventName) {
        IxtaniaLog.i(TAG, "track:" + eventName);
        TDAnalytics.track(eventName);
    }

    /**
     * 记录 ta 事件
     *
     * @param eventName  事件名
     * @param properties 事件属性
     */
    public void track(String eventName, String properties) throws JSONException {
        IxtaniaLog.i(TAG, "track:" + eventName + " " + properties);
        // properties must be JSON object text. A parse failure throws JSONException to the caller
        // before the library is called; the same holds for every method here that takes a
        // properties string.
        TDAnalytics.track(eventName, new JSONObject(properties));
    }

    public void track(String eventName, String properties, String firstCheckId) throws JSONException {
        IxtaniaLog.i(TAG, "track:" + eventName + " " + properties);
        // Sends a TDFirstEvent tagged with firstCheckId instead of a plain event.
        TDFirstEvent event = new TDFirstEvent(eventName, new JSONObject(properties));
        event.setFirstCheckId(firstCheckId);
        TDAnalytics.track(event);
    }

    /**
     * 设置用户属性
     *
     * @param properties 属性
     */
    public void userSet(String properties) throws JSONException {
        IxtaniaLog.i(TAG, "userSet:" + properties);
        TDAnalytics.userSet(new JSONObject(properties));
    }

    /**
     * 设置用户属性，如果属性在 ta 中已有则不会覆盖
     *
     * @param properties 属性
     */
    public void userSetOnce(String properties) throws JSONException {
        IxtaniaLog.i(TAG, "userSetOnce:" + properties);
        TDAnalytics.userSetOnce(new JSONObject(properties));
    }

    /**
     * 记录用户属性中增加的值
     *
     * @param properties 增加的属性，只支持数字属性
     */
    public void userAdd(String properties) throws JSONException {
        IxtaniaLog.i(TAG, "userAdd:" + properties);
        TDAnalytics.userAdd(new JSONObject(properties));
    }

    /**
     * 设置通用属性
     *
     * @param properties 属性
     */
    public void setSuperProperties(String properties) throws JSONException {
        IxtaniaLog.i(TAG, "setSuperProperties:" + properties);
        TDAnalytics.setSuperProperties(new JSONObject(properties));
    }

    /**
     * 开始记录 ta 事件时长
     *
     * @param eventName 事件名
     */
    public void timeEvent(String eventName) {
        IxtaniaLog.i(TAG, "timeEvent:" + eventName);
        TDAnalytics.timeEvent(eventName);
    }

    /**
     * 上传缓存中的事件
     */
    public void flush() {
        IxtaniaLog.i(TAG, "flush");
        TDAnalytics.flush();
    }
}
