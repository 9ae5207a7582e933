// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing): there is no Play Store here.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers unpaid: it connects but knows no product, and a launched flow ends USER_CANCELED. Only a test's
 * own static calls give it products, make the next purchase complete or pending, complete the pending
 * ones or make billing unavailable. Bought items stay in its purchase list until consumed. Its builders
 * (here and in the params classes) return the object they build.
 */
public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
    }

    private static final Map<String, ProductDetails> products = new HashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();
    private static int nextPurchaseState = Purchase.PurchaseState.UNSPECIFIED_STATE;
    private static boolean unavailable;
    private static int count;

    private PurchasesUpdatedListener listener;
    private boolean ready;

    /** Test call: the store sells this product. */
    public static void addProduct(String productId, long priceMicros, String currency) {
        products.put(productId, new ProductDetails(productId, priceMicros, currency));
    }

    /** Test call: the next launched flow ends PURCHASED or PENDING instead of cancelled. */
    public static void setNextPurchaseState(int purchaseState) {
        nextPurchaseState = purchaseState;
    }

    /** Test call: connecting answers BILLING_UNAVAILABLE. */
    public static void setBillingUnavailable(boolean value) {
        unavailable = value;
    }

    /** Test call: the pending purchases are paid. */
    public static void completePendingPurchases() {
        purchases.replaceAll(p -> p.getPurchaseState() != Purchase.PurchaseState.PENDING ? p
                : new Purchase(p.getOrderId(), p.getProducts().get(0), p.getPurchaseToken(), Purchase.PurchaseState.PURCHASED));
    }

    /** Test call: back to the unpaid store with no products and no purchases. */
    public static void reset() {
        products.clear();
        purchases.clear();
        nextPurchaseState = Purchase.PurchaseState.UNSPECIFIED_STATE;
        unavailable = false;
        count = 0;
    }

    public static BillingClient newBuilder(Context context) {
        return new BillingClient();
    }

    public BillingClient setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
        return this;
    }

    public BillingClient enablePendingPurchases() {
        return this;
    }

    public BillingClient build() {
        return this;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = !unavailable;
        stateListener.onBillingSetupFinished(new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            if (products.containsKey(product.productId)) {
                found.add(products.get(product.productId));
            }
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /** The flow's outcome reaches the PurchasesUpdatedListener on the main thread afterwards. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        int state = nextPurchaseState;
        nextPurchaseState = Purchase.PurchaseState.UNSPECIFIED_STATE;
        BillingResult result = new BillingResult(state == Purchase.PurchaseState.UNSPECIFIED_STATE
                ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK);
        List<Purchase> bought = null;
        if (state != Purchase.PurchaseState.UNSPECIFIED_STATE) {
            count++;
            Purchase purchase = new Purchase("GPA.0000-" + count, params.productDetailsParamsList.get(0).productDetails.getProductId(),
                    "token-" + count, state);
            purchases.add(purchase);
            bought = List.of(purchase);
        }
        List<Purchase> delivered = bought;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(result, delivered));
        return new BillingResult(BillingResponseCode.OK);
    }

    /** Only a completed purchase can be consumed; it leaves the purchase list. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean consumed = purchases.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken)
                && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED);
        responseListener.onConsumeResponse(new BillingResult(consumed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(purchases));
    }
}
