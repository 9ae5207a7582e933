/*
 * Checks that FQDidKit hands the device id to its callback on the main thread and stores it
 * through SPUtils.
 */
package com.prirarix.sdklibrary.fqdid;

import static testsupport.SdkTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.ixtania.overseas.deviceid.SPUtils;
import testsupport.SdkTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FQDidKitTest {

    @Test
    public void deliversAndroidIdOnUiThread() throws Exception {
        SdkTestBase.clearStatic(SPUtils.class, "mInstance");
        SdkTestBase.setAndroidId("aid-9");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] id = new String[1];
        Thread[] thread = new Thread[1];

        // The call runs on a separate thread that is joined first, so the thread check shows
        // delivery moved to the main looper. The await covers the posted callback running later.
        Thread caller = new Thread(() -> FQDidKit.getDeviceId(activity, deviceId -> {
            id[0] = deviceId;
            thread[0] = Thread.currentThread();
        }));
        caller.start();
        caller.join();
        await(() -> id[0] != null);
        assertEquals("aid-9", id[0]);
        assertSame(activity.getMainLooper().getThread(), thread[0]);
        // The delivered id must also be stored.
        assertEquals("aid-9", SPUtils.getInstance(activity).getDeviceId());
    }
}
