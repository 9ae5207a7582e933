/*
 * Passes pay outcomes to GameState.payCallback, read into a local once per call. When no callback
 * is set, both methods return without doing anything. paySucceeded forwards its six values
 * unchanged, and payFailed forwards the code and message.
 */
package payview;

import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.GameState;

/**
 * Hands pay results to the game's GameState.payCallback, when one is set.
 */
public class PayView {

    public void paySucceeded(double originPrice, String productId, String purchaseToken, String signature, int status, String orderId) {
        GameSDKCallback.PayCallback callback = GameState.payCallback;
        if (callback != null) {
            callback.onSuccess(originPrice, productId, purchaseToken, signature, status, orderId);
        }
    }

    public void payFailed(int code, String message) {
        GameSDKCallback.PayCallback callback = GameState.payCallback;
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }
}
