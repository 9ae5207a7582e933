// Stand-in for Facebook's AppEventsConstants: names of app event parameters.
package com.facebook.appevents;

/**
 * Event and parameter names for AppEventsLogger.
 */
public final class AppEventsConstants {

    public static final String EVENT_NAME_PURCHASED = "fb_mobile_purchase";
    public static final String EVENT_PARAM_NUM_ITEMS = "fb_num_items";
    public static final String EVENT_PARAM_CONTENT_TYPE = "fb_content_type";
    public static final String EVENT_PARAM_CONTENT_ID = "fb_content_id";
    public static final String EVENT_PARAM_CURRENCY = "fb_currency";

    private AppEventsConstants() {
    }
}
