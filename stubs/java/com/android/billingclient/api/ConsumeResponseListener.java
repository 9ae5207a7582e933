// Stand-in for Google Play Billing's ConsumeResponseListener.
package com.android.billingclient.api;

/** Gets the outcome of consuming the purchase with that token. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
