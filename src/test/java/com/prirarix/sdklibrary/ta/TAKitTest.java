/*
 * Checks under Robolectric that TAKit picks and stores a device id and passes its calls on to the
 * TDAnalytics stub, whose public static fields record what it was given. setUp drops the
 * preferences singleton and both device ids. init() clears the analytics record, calls initSDK and
 * pumps the main looper until the expected auto-track flags appear, so assertions only run once
 * initialization has finished.
 */
package com.prirarix.sdklibrary.ta;

import static testsupport.SdkTestBase.await;
import static testsupport.SdkTestBase.setAndroidId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import cn.thinkingdata.analytics.TDAnalytics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import testsupport.SdkTestBase;
import com.prirarix.sdklibrary.utils.SPUtils;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TAKitTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final TAKit kit = TAKit.getInstance();

    @Before
    public void setUp() throws Exception {
        // Without this, a device id stored by an earlier test would survive in the SPUtils
        // singleton and win over the ids this test sets.
        SdkTestBase.clearStatic(SPUtils.class, "mInstance");
        AdvertisingIdClient.setAdvertisingId(null);
        setAndroidId(null);
    }

    /** Runs initSDK on fresh analytics state and waits until auto tracking is on. */
    private void init() throws Exception {
        TDAnalytics.reset();
        kit.initSDK(app, "ta-app", "https://ta.example", true);
        // reset() zeroed the flags and enableAutoTrack only ORs flags in, so reaching this exact
        // value shows this initSDK call enabled them.
        await(() -> TDAnalytics.autoTrackTypes == 51);
    }

    /**
     * The stored id, the distinct id and both set-once properties must agree; init() resets the
     * record first, so the set-once keys hold this run's value.
     */
    private void assertDeviceId(String expected) throws Exception {
        assertEquals(expected, SPUtils.getInstance(app).getDeviceId());
        assertEquals(expected, TDAnalytics.distinctId);
        assertEquals(expected, TDAnalytics.userSetOnceProperties.getString("register_deid"));
        assertEquals(expected, TDAnalytics.userSetOnceProperties.getString("deid"));
    }

    @Test
    public void initPicksAndroidIdAsDeviceId() throws Exception {
        setAndroidId("aid-1");
        init();
        assertEquals("aid-1", TDAnalytics.superProperties.getString("android_id"));
        assertEquals(SPUtils.getInstance(app).getUUID(), TDAnalytics.superProperties.getString("uuid"));
        assertDeviceId("aid-1");
    }

    @Test
    public void deviceIdFallsBackThenStaysStored() throws Exception {
        AdvertisingIdClient.setAdvertisingId("gaid-1");
        init();
        assertEquals("gaid-1", TDAnalytics.superProperties.getString("google_aid"));
        assertDeviceId("gaid-1");

        // A second init with an Android id present still reports gaid-1, because the id stored by
        // the first run is kept.
        setAndroidId("aid-2");
        init();
        assertDeviceId("gaid-1");

        // With the store cleared and no id source left, the device id falls back to the generated
        // uuid, and google_aid is absent because reset() emptied the super properties.
        SPUtils.getInstance(app).clear();
        setAndroidId(null);
        AdvertisingIdClient.setAdvertisingId(null);
        init();
        assertFalse(TDAnalytics.superProperties.has("google_aid"));
        assertDeviceId(TDAnalytics.superProperties.getString("uuid"));
    }

    @Test
    public void callsReachThinkingData() throws Exception {
        TDAnalytics.reset();
        kit.login("acc-7");
        kit.track("open");
        kit.track("buy", "{\"gold\":5}");
        kit.track("first_pay", "{\"usd\":1}", "acc-7");
        // A malformed JSON string throws, and the event count of three below shows it recorded
        // nothing.
        assertThrows(JSONException.class, () -> kit.track("bad", "{oops"));
        kit.userSet("{\"level\":3}");
        kit.userSetOnce("{\"first\":\"a\"}");
        kit.userAdd("{\"coins\":2}");
        kit.setSuperProperties("{\"server\":\"s1\"}");
        kit.timeEvent("battle");
        kit.flush();

        assertEquals("acc-7", TDAnalytics.accountId);
        assertEquals(3, TDAnalytics.events.size());
        assertEquals("open", TDAnalytics.events.get(0).name());
        assertEquals(5, TDAnalytics.events.get(1).properties().getInt("gold"));
        assertEquals(1, TDAnalytics.events.get(2).properties().getInt("usd"));
        assertEquals("acc-7", TDAnalytics.events.get(2).firstCheckId());
        assertEquals(3, TDAnalytics.userSetProperties.getInt("level"));
        assertEquals("a", TDAnalytics.userSetOnceProperties.getString("first"));
        // userAdd sums values as doubles, so 2 is stored as 2.0 and read back by getInt.
        assertEquals(2, TDAnalytics.userAddProperties.getInt("coins"));
        assertEquals("s1", TDAnalytics.superProperties.getString("server"));
        assertEquals("battle", TDAnalytics.timedEvents.get(0));
        assertEquals(1, TDAnalytics.flushCount);
    }
}
