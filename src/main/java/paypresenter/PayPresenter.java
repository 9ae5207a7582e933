/*
 * Runs one Google Play purchase for orderInfo and reports the outcome to PayView. launchPurchase
 * fetches the product details and asks the server for an order id, sending the price and currency.
 * startFlow caches the order, registers this presenter on the BillingClientHolder and launches the
 * billing flow. onPurchasesUpdated maps cancel, error and pending to failures, or hands the first
 * purchase to deliver, whose result goes to paySucceeded. Each step reads user, product and
 * orderId as the earlier steps set them, so the steps must run in this order.
 */
package paypresenter;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.ixtania.gamesdk.ErrorCode;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.base.BasePresenter;
import com.ixtania.gamesdk.entity.CacheOrder;
import com.ixtania.gamesdk.entity.OrderInfo;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import java.util.List;

import api.ApiManager;
import billing.BillingClientHolder;
import billing.PayRequestCallback;
import payview.PayView;
import sdkcore.CacheHolder;
import sdkcore.ErrorMapper;

/**
 * Buys orderInfo's product: order id from the server, cached order, billing flow, then verify and consume.
 */
public class PayPresenter extends BasePresenter<PayView> {

    /**
     * Must be set before launchPurchase; its product id, cp order id and ext data go into the
     * requests.
     */
    public OrderInfo orderInfo;
    /**
     * Must be set before launchPurchase; it supplies the product query, the billing client, the
     * activity and delivery.
     */
    public BillingClientHolder billingClientHolder;
    /** Set once billing has connected for this purchase, so a connection lost later doesn't fail it. */
    public boolean connected;
    /**
     * Read from GameState.currentUser when launchPurchase starts; later steps keep using that user
     * even if GameState.currentUser is reassigned.
     */
    private User user;
    private ProductDetails product;
    private String orderId;

    public void launchPurchase() {
        user = GameState.currentUser;
        billingClientHolder.queryProduct(orderInfo.getProductId(), details -> {
            // Null details fail with PAY_ERROR naming the product id, and no order request goes to
            // the server.
            if (details == null) {
                payFailed(new SDKError(ErrorCode.PAY_ERROR, "unknown product " + orderInfo.getProductId()));
                return;
            }
            product = details;
            // The price goes out as the decimal string of price(), e.g. "0.99"; PayRequestCallback
            // reads order_id from the answer and passes it to startFlow, or calls payFailed on
            // error.
            ApiManager.getInstance().apiService.requestPayTradeOrderId(user.getSessionId(), orderInfo.getCpOrderId(), details.getProductId(),
                    details.getOneTimePurchaseOfferDetails().getPriceCurrencyCode(), String.valueOf(price()), details.getProductId(),
                    orderInfo.getExtData()).enqueue(new PayRequestCallback<>(data -> data.getString("order_id"), this::startFlow, this::payFailed));
        });
    }

    /** The order is cached first, so replenishment can deliver a purchase whose flow never reports back. */
    private void startFlow(String id) {
        orderId = id;
        // Keyed by BillingClientHolder.orderKey of the user id and the product id.
        CacheHolder.getCacheManager().put(BillingClientHolder.orderKey(user.getUserid(), product.getProductId()),
                new CacheOrder(user.getUserid(), orderInfo.getCpOrderId(), id, null, product.getProductId(), null));
        // Registers this presenter so the holder can route the flow's result to
        // onPurchasesUpdated.
        billingClientHolder.payPresenter = this;
        billingClientHolder.billingClient.launchBillingFlow(billingClientHolder.activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(List.of(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build()))
                .build());
    }

    /** The billing flow's outcome, routed here by the BillingClientHolder. */
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // The checks run in this order: cancel first, then any other non-OK code, then a pending
        // purchase. Only purchases.get(0) is examined, and only an OK, non-pending one reaches
        // deliver.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            payFailed(new SDKError(ErrorCode.CANCEL, "purchase cancelled"));
        } else if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            payFailed(new SDKError(ErrorCode.PAY_ERROR, result.getDebugMessage()));
        } else if (purchases.get(0).getPurchaseState() == Purchase.PurchaseState.PENDING) {
            payFailed(new SDKError(ErrorCode.PAY_FOR_PENDING, "purchase pending"));
        } else {
            Purchase purchase = purchases.get(0);
            // The game gets the price, the product id, the purchase's token and signature, the
            // status from deliver's result and this flow's order id.
            billingClientHolder.deliver(purchase, orderId, payResult -> view.paySucceeded(price(), product.getProductId(),
                    purchase.getPurchaseToken(), purchase.getSignature(), payResult.getResult(), orderId), this::payFailed);
        }
    }

    /**
     * Reports only while the view is attached; ErrorMapper turns the SDKError into a numeric code,
     * and the message is passed along as it is.
     */
    public void payFailed(SDKError error) {
        if (isViewAttached()) {
            view.payFailed(ErrorMapper.toErrorCode(error), error.getMessage());
        }
    }

    private double price() {
        // Converts micros to units, so 1990000 micros gives 1.99; product must already be set, so
        // this works only after the product query.
        return product.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1e6;
    }
}
