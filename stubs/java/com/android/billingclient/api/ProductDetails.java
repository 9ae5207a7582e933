// Stand-in for Google Play Billing's ProductDetails.
package com.android.billingclient.api;

/** A one-time product with its price in micros and currency. */
public final class ProductDetails {
    private final String productId;
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String productId, long priceMicros, String currency) {
        this.productId = productId;
        this.offer = new OneTimePurchaseOfferDetails(priceMicros, currency);
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Never null in this stub, unlike the library, which gives null for products without a
     * one-time offer, such as subscriptions.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long priceMicros;
        private final String currency;

        OneTimePurchaseOfferDetails(long priceMicros, String currency) {
            this.priceMicros = priceMicros;
            this.currency = currency;
        }

        public long getPriceAmountMicros() {
            return priceMicros;
        }

        public String getPriceCurrencyCode() {
            return currency;
        }
    }
}
