/*
 * Tests the FBKit singleton, with setup that resets the singleton, the deferred link and the
 * LOGGED record. init passes the deferred app link URL to the listener, or null when there is
 * none. logPurchase logs a purchase event with amount, currency and item parameters, and calls
 * made before init are dropped.
 */
package com.prirarix.sdklibrary.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import testsupport.SdkTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.Currency;

@RunWith(RobolectricTestRunner.class)
public class FBKitTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Starts as "unset" instead of null, so a later null proves the listener was called with null.
     */
    private final String[] link = {"unset"};

    @Before
    public void setUp() throws Exception {
        SdkTestBase.clearStatic(FBKit.class, "mInstance");
        AppLinkData.setDeferredTargetUri(null);
        AppEventsLogger.LOGGED.clear();
    }

    @Test
    public void initReportsLinkAndLogsPurchase() {
        AppLinkData.setDeferredTargetUri(Uri.parse("mygame://promo?code=A1"));
        FBKit.getInstance().init(app, url -> link[0] = url);
        assertEquals("mygame://promo?code=A1", link[0]);

        // The double 4.99 must become BigDecimal "4.99", and BigDecimal.equals also compares
        // scale, so "4.990" would fail. The quantity 3 arrives as the string "3", and the content
        // type is always "gift".
        FBKit.getInstance().logPurchase(4.99, "EUR", 3, "gem_pack");
        AppEventsLogger.Event event = AppEventsLogger.LOGGED.get(0);
        assertEquals(AppEventsConstants.EVENT_NAME_PURCHASED, event.name());
        assertEquals(new BigDecimal("4.99"), event.amount());
        assertEquals(Currency.getInstance("EUR"), event.currency());
        Bundle params = event.parameters();
        assertEquals("3", params.getString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS));
        assertEquals("gift", params.getString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE));
        assertEquals("gem_pack", params.getString(AppEventsConstants.EVENT_PARAM_CONTENT_ID));
        assertEquals("EUR", params.getString(AppEventsConstants.EVENT_PARAM_CURRENCY));
    }

    @Test
    public void eventsBeforeInitAreDroppedAndNoLinkGivesNull() {
        // Neither the event nor the purchase is logged before init.
        FBKit.getInstance().logEvent("tutorial_done");
        FBKit.getInstance().logPurchase(4.99, "EUR", 3, "gem_pack");
        assertTrue(AppEventsLogger.LOGGED.isEmpty());

        FBKit.getInstance().init(app, url -> link[0] = url);
        assertNull(link[0]);
        FBKit.getInstance().logEvent("tutorial_done");
        // After init the same event call is logged.
        assertEquals("tutorial_done", AppEventsLogger.LOGGED.get(0).name());
    }
}
