/*
 * Drives GameSDK.pay and replenishmentOrder end to end. SdkTestBase supplies a fresh account
 * server stub and cleared SDK state, and setUp resets the Play Billing stub with one product and
 * initializes the SDK on a real activity. pay() starts a purchase, then pumps the main looper
 * until the callback has written result. The stub's purchase counter restarts in each test, so
 * order numbers and tokens are predictable and the expected strings can be spelled out.
 */
package paypresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.ixtania.gamesdk.ErrorCode;
import com.ixtania.gamesdk.GameSDK;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.entity.CacheOrder;
import com.ixtania.gamesdk.entity.OrderInfo;
import com.ixtania.gamesdk.entity.User;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import billing.BillingClientHolder;
import sdkcore.CacheHolder;
import testsupport.SdkTestBase;

/** Pay and replenishment through GameSDK, against the Play Billing and server stand-ins. */
public class PayTest extends SdkTestBase {
    /**
     * Null until the pay callback answers; success stores its six values joined by spaces, failure
     * stores only the error code.
     */
    private final AtomicReference<String> result = new AtomicReference<>();
    private Activity activity;
    private GameSDK sdk;

    @Before
    public void setUp() {
        // Drops a billing holder left by an earlier test, which would still hold its old client
        // and connection state.
        BillingClientHolder.instance = null;
        BillingClient.reset();
        // 990000 micros of USD, which the pay results report as 0.99.
        BillingClient.addProduct("gem100", 990000, "USD");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = initSdk(activity);
    }

    private void startPay(String productId) throws Exception {
        result.set(null);
        OrderInfo order = new OrderInfo();
        order.setCpOrderId("cp-1");
        order.setProductId(productId);
        order.setExtData("ext");
        sdk.pay(activity, order, new GameSDKCallback.PayCallback() {
            @Override
            public void onSuccess(double price, String pi, String token, String sign, int status, String orderId) {
                result.set(price + " " + pi + " " + token + " " + sign + " " + status + " " + orderId);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                result.set(String.valueOf(errorCode));
            }
        });
    }

    private String pay(String productId) throws Exception {
        startPay(productId);
        await(() -> result.get() != null);
        return result.get();
    }

    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void payBuysVerifiesAndConsumes() throws Exception {
        User user = loginNewUser();
        BillingClient.setNextPurchaseState(Purchase.PurchaseState.PURCHASED);
        // First purchase in this test: the stub's counter is 1, giving token-1, and the server's
        // first order is GS100001.
        assertEquals("0.99 gem100 token-1 signature-token-1 1 GS100001", pay("gem100"));
        // Reads the server stub's private orders map to check what it recorded for this order.
        Object order = ((Map<?, ?>) field(server, "orders")).get("GS100001");
        assertEquals("0.99 USD ext true", field(order, "amount") + " " + field(order, "currency") + " "
                + field(order, "extData") + " " + field(order, "consumed"));
        CacheOrder cached = (CacheOrder) CacheHolder.getCacheManager().getAsObject(BillingClientHolder.orderKey(user.getUserid(), "gem100"));
        assertEquals("cp-1 GS100001", cached.getCpOrderId() + " " + cached.getOrderId());
        List<Purchase> owned = new ArrayList<>();
        // The stub answers synchronously with a copy of its purchase list, so an empty list means
        // the purchase was consumed.
        BillingClientHolder.instance.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().build(), (r, list) -> owned.addAll(list));
        assertTrue(owned.isEmpty());
        // now connected: the next purchase starts at once
        BillingClient.setNextPurchaseState(Purchase.PurchaseState.PURCHASED);
        assertEquals("0.99 gem100 token-2 signature-token-2 1 GS100002", pay("gem100"));
    }

    @Test
    public void payFailures() throws Exception {
        // No user is logged in yet in this test.
        assertEquals(String.valueOf(ErrorCode.NOT_LOGGED_IN), pay("gem100"));
        User buyer = loginNewUser();
        BillingClient.setBillingUnavailable(true);
        assertEquals(String.valueOf(ErrorCode.GOOGLE_SERVICE_ERROR), pay("gem100"));
        BillingClient.setBillingUnavailable(false);
        // No purchase state is set, so the stub ends the flow USER_CANCELED; the stub also resets
        // that state after every launch.
        assertEquals(String.valueOf(ErrorCode.CANCEL), pay("gem100"));
        // gem200 was never added to the stub, so its product query returns an empty list.
        assertEquals(String.valueOf(ErrorCode.PAY_ERROR), pay("gem200"));
        BillingClient.setNextPurchaseState(Purchase.PurchaseState.PENDING);
        assertEquals(String.valueOf(ErrorCode.PAY_FOR_PENDING), pay("gem100"));
        // the player switches account before the purchase is verified: the server refuses the buyer's order
        User other = loginNewUser();
        GameState.currentUser = buyer;
        BillingClient.setNextPurchaseState(Purchase.PurchaseState.PURCHASED);
        // The purchase result is posted to the main looper, which only runs inside await, so the
        // account switch below happens before the SDK handles it.
        startPay("gem100");
        GameState.currentUser = other;
        await(() -> result.get() != null);
        assertEquals(String.valueOf(ErrorCode.PAY_ERROR), result.get());
    }

    @Test
    public void replenishmentDeliversPaidPendingPurchases() throws Exception {
        List<String> reported = new ArrayList<>();
        sdk.setReplenishmentOrderCallback((price, pi, token, sign, json, status, orderId) ->
                reported.add(price + " " + pi + " " + token + " " + sign + " " + json + " " + status + " " + orderId));
        User buyer = loginNewUser();
        BillingClient.setNextPurchaseState(Purchase.PurchaseState.PENDING);
        // A pending purchase is not consumed and stays in the stub's purchase list.
        assertEquals(String.valueOf(ErrorCode.PAY_FOR_PENDING), pay("gem100"));
        BillingClientHolder.instance = null;
        // Here the purchase is still pending, and at the next call a different user is current;
        // the final single-entry list shows that neither call reported it.
        sdk.replenishmentOrder(activity);
        BillingClient.completePendingPurchases();
        loginNewUser();
        sdk.replenishmentOrder(activity);
        GameState.currentUser = buyer;
        sdk.replenishmentOrder(activity);
        await(() -> !reported.isEmpty());
        // A second call after delivery. await(() -> true) only idles the looper once, and the list
        // must still hold one entry, so the purchase is not delivered twice.
        sdk.replenishmentOrder(activity);
        await(() -> true);
        assertEquals(List.of("0.99 gem100 token-1 signature-token-1 {\"orderId\":\"GPA.0000-1\",\"productId\":\"gem100\","
                + "\"purchaseState\":0,\"purchaseToken\":\"token-1\"} 1 GS100001"), reported);
    }
}
