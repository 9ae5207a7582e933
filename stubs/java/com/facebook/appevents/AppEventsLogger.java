// Stand-in for Facebook's AppEventsLogger: keeps logged events in a list instead of uploading them.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Logs app events; every logger appends to LOGGED, oldest first.
 */
public class AppEventsLogger {

    /** One logged event; amount, currency and parameters are null for a plain event. */
    public record Event(String name, BigDecimal amount, Currency currency, Bundle parameters) {
    }

    /** Everything logged so far (test-facing). */
    public static final List<Event> LOGGED = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        LOGGED.add(new Event(eventName, null, null, null));
    }

    /** Logs a purchase under AppEventsConstants.EVENT_NAME_PURCHASED. */
    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        LOGGED.add(new Event(AppEventsConstants.EVENT_NAME_PURCHASED, purchaseAmount, currency, parameters));
    }
}
