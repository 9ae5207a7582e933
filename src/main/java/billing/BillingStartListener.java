/*
 * Maps the billing client's connection events onto BillingConnectCallback. An OK setup result
 * calls onConnected; any other response code, or a later disconnect, calls onConnectFailed.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Passes the outcome of BillingClient.startConnection on to a pay or replenishment connect callback.
 */
public class BillingStartListener implements BillingClientStateListener {

    private final BillingConnectCallback callback;

    public BillingStartListener(BillingConnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            callback.onConnected();
        } else {
            callback.onConnectFailed();
        }
    }

    /**
     * A disconnect after a successful setup also reports onConnectFailed, so one callback may hear
     * onConnected and then onConnectFailed.
     */
    @Override
    public void onBillingServiceDisconnected() {
        callback.onConnectFailed();
    }
}
