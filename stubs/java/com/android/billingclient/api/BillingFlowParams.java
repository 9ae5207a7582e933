// Stand-in for Google Play Billing's BillingFlowParams.
package com.android.billingclient.api;

import java.util.List;

/** What a billing flow sells. */
public final class BillingFlowParams {
    List<ProductDetailsParams> productDetailsParamsList;

    public static BillingFlowParams newBuilder() {
        return new BillingFlowParams();
    }

    public BillingFlowParams setProductDetailsParamsList(List<ProductDetailsParams> list) {
        this.productDetailsParamsList = list;
        return this;
    }

    /**
     * Returns this same object without checks, whereas the library's build throws when no product
     * details were set.
     */
    public BillingFlowParams build() {
        return this;
    }

    public static final class ProductDetailsParams {
        ProductDetails productDetails;

        public static ProductDetailsParams newBuilder() {
            return new ProductDetailsParams();
        }

        public ProductDetailsParams setProductDetails(ProductDetails productDetails) {
            this.productDetails = productDetails;
            return this;
        }

        public ProductDetailsParams build() {
            return this;
        }
    }
}
