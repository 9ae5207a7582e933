/*
 * Wraps the Facebook app-events logger and the deferred app link lookup behind a lazily created
 * singleton. init must run first because it creates the logger. Before that, logEvent and
 * logPurchase only log an error and return. init also starts a deferred app link fetch, and the
 * caller's callback receives the result as a URI string, or null when there is no link.
 */
package com.prirarix.sdklibrary.fb;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;

import java.math.BigDecimal;
import java.util.Currency;

public class FBKit {

  private final static String TAG = "FBKit";

  private AppEventsLogger mLogger;

  private FBKit() {

  }

  private static FBKit mInstance;

  public static FBKit getInstance() {

    if (mInstance == null) {
      mInstance = new FBKit();
    }
    return mInstance;
  }

  public void init(Context context,
      FBKitCallback.IFetchDeferredAppLinkData iFetchDeferredAppLinkData) {

    mLogger = AppEventsLogger.newLogger(context);
    AppLinkData.fetchDeferredAppLinkData(context, appLinkData -> {
      if (appLinkData != null) {
        // A found link is passed as its target URI string. When no link data comes back, null is
        // passed instead.
        iFetchDeferredAppLinkData.onDeferredAppLinkDataFetched(
            appLinkData.getTargetUri().toString());
      } else {
        iFetchDeferredAppLinkData.onDeferredAppLinkDataFetched(null);
      }
    });
  }

  /**
   * 记录事件
   */
  public void logEvent(String eventName) {

    if (mLogger == null) {
      Log.e(TAG, "FB SDK未初始化");
      return;
    }

    mLogger.logEvent(eventName);
  }

  /**
   * 记录购买事件
   */
  public void logPurchase(double price, String currency, int quantity, String contentId) {

    // Like logEvent, a purchase sent before init is logged and dropped instead of throwing.
    if (mLogger == null) {
      Log.e(TAG, "FB SDK未初始化");
      return;
    }

    Bundle parameters = new Bundle();
    // The quantity is sent as text, so 3 becomes "3".
    parameters.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, "" + quantity);
    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "gift");
    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
    parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
    // Currency.getInstance throws when the code is null or not an ISO 4217 code. The currency
    // string must therefore be a valid code such as "USD".
    mLogger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance(currency), parameters);
  }
}
