/*
 * Reacts to the billing connection for one PayPresenter purchase. onConnected marks the presenter
 * connected and then starts launchPurchase. onConnectFailed reports GOOGLE_SERVICE_ERROR only
 * while connected is still false, so a drop after a good connection is not reported.
 */
package paypresenter;

import com.ixtania.gamesdk.ErrorCode;
import com.ixtania.gamesdk.entity.SDKError;

import billing.BillingConnectCallback;

/**
 * Launches the purchase once billing connects; failing before that is GOOGLE_SERVICE_ERROR.
 */
public class PayConnectCallback implements BillingConnectCallback {

    private final PayPresenter presenter;

    public PayConnectCallback(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onConnected() {
        presenter.connected = true;
        presenter.launchPurchase();
    }

    @Override
    public void onConnectFailed() {
        if (!presenter.connected) {
            presenter.payFailed(new SDKError(ErrorCode.GOOGLE_SERVICE_ERROR, "billing unavailable"));
        }
    }
}
