// Stand-in for Google Play Billing's ProductDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

/** Gets the products a query found. */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
