// Stand-in for Google Play Billing's Purchase.
package com.android.billingclient.api;

import java.util.List;

/** One purchase of one product, with its token, signature and the JSON Play reports it as. */
public final class Purchase {

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String orderId;
    private final String productId;
    private final String purchaseToken;
    private final int purchaseState;

    Purchase(String orderId, String productId, String purchaseToken, int purchaseState) {
        this.orderId = orderId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getProducts() {
        return List.of(productId);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getSignature() {
        return "signature-" + purchaseToken;
    }

    /** Play's JSON writes the state as 0 (purchased) or 4 (pending). */
    public String getOriginalJson() {
        return "{\"orderId\":\"" + orderId + "\",\"productId\":\"" + productId + "\",\"purchaseState\":"
                + (purchaseState == PurchaseState.PENDING ? 4 : 0) + ",\"purchaseToken\":\"" + purchaseToken + "\"}";
    }
}
