/*
 * Tests how the device id is chosen. Each fetch writes the API version into the app metadata, sets
 * the Android id and the advertising id, clears the stored values and waits for the callback of
 * getFQDeviceIds. Version v1 prefers the Android id and v2 prefers the advertising id. Each
 * version falls back to the other id and then to a stored UUID. An id already stored is returned
 * regardless of version, and an unknown or missing version throws.
 */
package com.ixtania.overseas.deviceid;

import static testsupport.SdkTestBase.await;
import static testsupport.SdkTestBase.setAndroidId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import testsupport.SdkTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FQOverseasDeviceIdSDKTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Bundle metaData;

    @Before
    public void setUp() throws Exception {
        // Resets the SPUtils singleton so each test gets an instance for its own application
        // object.
        SdkTestBase.clearStatic(SPUtils.class, "mInstance");
        // This is the live metadata bundle of the package, so putString and remove here change
        // what the SDK reads.
        metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    /** Fetches a new id under version with the given ids; checks it was stored before the callback. */
    private String fetch(String version, String androidId, String gaid) throws Exception {
        metaData.putString("fq_osdev_api_version", version);
        setAndroidId(androidId);
        AdvertisingIdClient.setAdvertisingId(gaid);
        SPUtils.getInstance(app).clear();
        // got[1] is read inside the callback, so the equality check proves the id was stored
        // before the callback ran.
        String[] got = new String[2];
        FQOverseasDeviceIdSDK.getFQDeviceIds(app, id -> {
            got[0] = id;
            got[1] = SPUtils.getInstance(app).getDeviceId();
        });
        await(() -> got[0] != null);
        assertEquals(got[0], got[1]);
        return got[0];
    }

    /** Fetches with no id available, so a new uuid must be stored and given. */
    private void assertFetchGivesUuid(String version) throws Exception {
        String id = fetch(version, null, null);
        // With neither id available, the id given out must equal the UUID that SPUtils now holds.
        assertEquals(SPUtils.getInstance(app).getUUID(), id);
    }

    @Test
    public void versionsPickIdsInTheirOrder() throws Exception {
        // v1: the Android id wins when present, and the advertising id is used only when the
        // Android id is null.
        assertEquals("aid-1", fetch("v1", "aid-1", "gaid-1"));
        assertEquals("gaid-1", fetch("v1", null, "gaid-1"));
        assertFetchGivesUuid("v1");

        // v2 reverses the order: the advertising id wins, and the Android id is used when the
        // advertising id is unusable.
        assertEquals("gaid-2", fetch("v2", "aid-2", "gaid-2"));
        assertEquals("aid-2", fetch("v2", "aid-2", null));
        assertEquals("aid-2", fetch("v2", "aid-2", "00000000-0000-0000-0000-000000000000"));
        assertFetchGivesUuid("v2");
    }

    @Test
    public void storedIdWinsAndVersionMustBeKnown() {
        // The stored id is given back at once, without await, even under the unknown version "v9",
        // which throws only once the store is cleared.
        SPUtils.getInstance(app).putDeviceId("stored-1");
        metaData.putString("fq_osdev_api_version", "v9");
        String[] got = new String[1];
        FQOverseasDeviceIdSDK.getFQDeviceIds(app, id -> got[0] = id);
        assertEquals("stored-1", got[0]);

        SPUtils.getInstance(app).clear();
        // An unknown version and a missing key both throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> FQOverseasDeviceIdSDK.getFQDeviceIds(app, id -> { }));
        metaData.remove("fq_osdev_api_version");
        assertThrows(IllegalArgumentException.class, () -> FQOverseasDeviceIdSDK.getFQDeviceIds(app, id -> { }));
    }
}
