// Stand-in for Google Play Billing's QueryPurchasesParams.
package com.android.billingclient.api;

/** The product type of a purchases query (only one-time products here). */
public final class QueryPurchasesParams {

    public static QueryPurchasesParams newBuilder() {
        return new QueryPurchasesParams();
    }

    public QueryPurchasesParams setProductType(String productType) {
        return this;
    }

    public QueryPurchasesParams build() {
        return this;
    }
}
