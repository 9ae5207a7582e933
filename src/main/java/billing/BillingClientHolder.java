package billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.ixtania.gamesdk.ErrorCode;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.config.Api;
import com.ixtania.gamesdk.entity.PayResult;
import com.ixtania.gamesdk.entity.SDKError;

import java.util.List;
import java.util.function.Consumer;

import api.ApiManager;
import paypresenter.PayPresenter;

/**
 * The SDK's one Play Billing client, with the steps pay and replenishment share. A billing flow's
 * purchases go to the PayPresenter that launched it.
 */
public class BillingClientHolder {

    public static BillingClientHolder instance;

    public final Activity activity;
    public final BillingClient billingClient;
    public PayPresenter payPresenter;

    public BillingClientHolder(Activity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(activity)
                .setListener((result, purchases) -> payPresenter.onPurchasesUpdated(result, purchases))
                .enablePendingPurchases()
                .build();
    }

    /** The cache key of the order for a user's purchase of a product. */
    public static String orderKey(String uid, String productId) {
        return "order_" + uid + "_" + productId;
    }

    /** Hands on the product's details, or null when the store doesn't sell it. */
    public void queryProduct(String productId, Consumer<ProductDetails> found) {
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(List.of(
                QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build()))
                .build(), (result, list) -> found.accept(list.isEmpty() ? null : list.get(0)));
    }

    /**
     * Verifies a completed purchase of the order in the current user's session, then consumes it here
     * and at the server.
     */
    public void deliver(Purchase purchase, String orderId, Consumer<PayResult> delivered, Consumer<SDKError> failed) {
        Api api = ApiManager.getInstance().apiService;
        String session = GameState.currentUser.getSessionId();
        String productId = purchase.getProducts().get(0);
        String token = purchase.getPurchaseToken();
        api.requestVerifyGoogle(session, purchase.getOrderId(), orderId, productId, token).enqueue(new PayRequestCallback<>(
                data -> data.toJavaObject(PayResult.class), payResult -> billingClient.consumeAsync(
                ConsumeParams.newBuilder().setPurchaseToken(token).build(), (result, consumedToken) -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        failed.accept(new SDKError(ErrorCode.PAY_ERROR, result.getDebugMessage()));
                        return;
                    }
                    api.requestConsumeGoogle(session, purchase.getOrderId(), productId, token)
                            .enqueue(new PayRequestCallback<>(data -> "", ignored -> delivered.accept(payResult), failed));
                }), failed));
    }
}
