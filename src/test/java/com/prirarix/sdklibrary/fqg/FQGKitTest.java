/*
 * Tests the FQGKit facade, with Rec recording each callback as a string in the base's events list,
 * read back one at a time with next(). Before initSDK, login, pay and showAccountCenter each
 * report error -1, and replenishmentOrder reports nothing. After init the calls reach the SDK, and
 * the replenishment callback installed in GameState forwards to the kit's listener.
 */
package com.prirarix.sdklibrary.fqg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ixtania.gamesdk.ErrorCode;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.ui.account.view.AccountCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import testsupport.SdkTestBase;

public class FQGKitTest extends SdkTestBase {
    private Activity activity;
    /**
     * One recorder serves as every listener type the kit takes.
     */
    private final Rec rec = new Rec();

    /** Records what the kit hands back to Unity. */
    class Rec implements FQGKitCallback.SimpleListener, FQGKitCallback.LoginListener, FQGKitCallback.PayListener,
            FQGKitCallback.AccountCenterCallback, FQGKitCallback.ReplenishmentOrderCallback {
        public void onResponse() {
            events.add("init");
        }

        public void onResponse(String userId, String token, boolean isCancel) {
            events.add("login " + userId + " " + isCancel);
        }

        /**
         * A pay success records only "pay", not its arguments.
         */
        public void onResponse(double amount, String orderId, String cpOrderId, String productId, int quantity, String extData) {
            events.add("pay");
        }

        /**
         * Writes every argument in order, so the expected string checks how the kit maps
         * GameState's callback arguments onto this listener.
         */
        public void onResponse(double amount, String orderId, String cpOrderId, String productId, String currency, int quantity, String extData) {
            events.add("replenished " + amount + " " + orderId + " " + cpOrderId + " " + productId + " " + currency + " " + quantity + " " + extData);
        }

        public void onClose() {
            events.add("close");
        }

        public void onEvent(String eventType) {
            events.add(eventType);
        }

        public void onError(int errorCode, String errorMessage) {
            events.add("error " + errorCode);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void callsBeforeInitReportMinusOne() {
        FQGKit kit = FQGKit.getInstance();
        kit.login(activity, rec);
        kit.pay(activity, "cp-1", "gem", "x", rec);
        kit.showAccountCenter(activity, rec);
        kit.replenishmentOrder(activity);
        // Four calls produce three errors, because replenishmentOrder takes no listener.
        assertEquals(List.of("error -1", "error -1", "error -1"), events);
    }

    @Test
    public void passesThroughToTheSdk() {
        FQGKit kit = FQGKit.getInstance();
        kit.initSDK(activity, "en", rec);
        assertEquals("init", next());
        kit.login(activity, rec);
        String login = next();
        assertEquals("login " + GameState.currentUser.getUserid() + " false", login);
        kit.pay(activity, "cp-1", "gem", "x", rec);
        // In this environment pay ends in the SDK's PAY_ERROR.
        assertEquals("error " + ErrorCode.PAY_ERROR, next());
        kit.showAccountCenter(activity, rec);
        assertEquals(AccountCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        kit.setReplenishmentOrderCallback(rec);
        // Calls the callback the kit installed in GameState directly. The arguments come out in
        // the same order: 1.5 first, "o-1" last.
        GameState.replenishmentOrderCallback.onSuccess(1.5, "gem", "tok", "sig", "{}", 1, "o-1");
        assertEquals("replenished 1.5 gem tok sig {} 1 o-1", next());
        kit.setLanguage("de");
        // setLanguage writes straight to GameState.language.
        assertEquals("de", GameState.language);
    }
}
