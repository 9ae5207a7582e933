/*
 * Starts ReplenishmentPresenter.replenish, with the activity given at construction, once
 * BillingStartListener reports a connected client.
 */
package billing;

import android.app.Activity;

/**
 * Replenishes once billing connects; a failed connection reports nothing.
 */
public class ReplenishmentConnectCallback implements BillingConnectCallback {

    private final ReplenishmentPresenter presenter;
    private final Activity activity;

    public ReplenishmentConnectCallback(ReplenishmentPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        presenter.replenish(activity);
    }

    /**
     * Left empty, so a failed or lost connection ends the attempt silently.
     */
    @Override
    public void onConnectFailed() {
    }
}
