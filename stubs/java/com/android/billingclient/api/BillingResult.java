// Stand-in for Google Play Billing's BillingResult.
package com.android.billingclient.api;

/** The response code of a billing call (BillingClient.BillingResponseCode) and a message. */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return "response code " + responseCode;
    }
}
