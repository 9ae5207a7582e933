/*
 * Runs after billing connects: it queries the user's in-app purchases and matches each to the
 * order cached under orderKey. Matched ones go through BillingClientHolder.deliver for server
 * verification and consumption, and only then are reported.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.entity.CacheOrder;
import com.ixtania.gamesdk.entity.PayResult;

import sdkcore.CacheHolder;

/**
 * Delivers the current user's paid but unconsumed purchases (e.g. pending ones paid later) and reports
 * each to GameState.replenishmentOrderCallback. Failures are not reported: the callback has no failure.
 */
public class ReplenishmentPresenter {

    /**
     * Must be set before replenish runs, and its client must be connected;
     * ReplenishmentConnectCallback calls replenish only from onConnected.
     */
    public BillingClientHolder billingClientHolder;

    public void replenish(Activity activity) {
        // Read once, before the asynchronous query, so every purchase is matched against this
        // user's orders.
        String uid = GameState.currentUser.getUserid();
        billingClientHolder.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build(), (result, purchases) -> {
            for (Purchase purchase : purchases) {
                String productId = purchase.getProducts().get(0);
                CacheOrder order = (CacheOrder) CacheHolder.getCacheManager().getAsObject(BillingClientHolder.orderKey(uid, productId));
                // Only PURCHASED purchases with an order cached for this user go on; pending ones
                // and those without a cached order are skipped.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && order != null) {
                    // Each match runs independently: product details first, for the price, then
                    // deliver; the empty error handler drops failures.
                    billingClientHolder.queryProduct(productId, product -> billingClientHolder.deliver(purchase, order.getOrderId(),
                            payResult -> report(purchase, product, payResult, order.getOrderId()), error -> { }));
                }
            }
        });
    }

    /** The price is 0 when the store no longer sells the product. */
    private void report(Purchase purchase, ProductDetails product, PayResult payResult, String orderId) {
        GameSDKCallback.ReplenishmentOrderCallback callback = GameState.replenishmentOrderCallback;
        if (callback != null) {
            // Micros become units, e.g. 4990000 micros reports 4.99.
            callback.onSuccess(product == null ? 0 : product.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1e6,
                    purchase.getProducts().get(0), purchase.getPurchaseToken(), purchase.getSignature(), purchase.getOriginalJson(),
                    payResult.getResult(), orderId);
        }
    }
}
