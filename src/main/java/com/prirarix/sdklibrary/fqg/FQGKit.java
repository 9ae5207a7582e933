/*
 * Adapts the game SDK's init, login, payment, missed-order recovery, account center and language
 * calls to the FQGKitCallback listeners, through a lazily created singleton. When login, pay or
 * showAccountCenter throw NotInitException, the exception becomes onError with code -1.
 * replenishmentOrder only prints the trace. Success results for login and pay are posted to the
 * activity's UI thread, while every failure is passed on directly from the SDK's callback.
 */
package com.prirarix.sdklibrary.fqg;

import android.app.Activity;

import com.ixtania.gamesdk.GameSDK;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.entity.OrderInfo;
import com.ixtania.gamesdk.utils.NotInitException;

public class FQGKit {

  private static final String TAG = "FQGKit";

  private FQGKit() {

  }

  private static FQGKit mInstance;

  public static FQGKit getInstance() {

    if (mInstance == null) {
      mInstance = new FQGKit();
    }
    return mInstance;
  }

  public void initSDK(Activity activity, String appID,
      FQGKitCallback.SimpleListener simpleListener) {

    // The init outcome maps straight onto the listener. A failure's message is built from its
    // code, so code 5 gives "errorCode5".
    GameSDK.getInstance().init(activity, appID, new GameSDKCallback.InitCallback() {
      @Override
      public void onSuccess() {
        simpleListener.onResponse();
      }

      @Override
      public void onFailure(int errorCode) {

        simpleListener.onError(errorCode, "errorCode" + errorCode);
      }
    });
  }

  public void login(Activity activity,
      FQGKitCallback.LoginListener loginCallback) {

    try {
      GameSDK.getInstance().login(activity, new GameSDKCallback.LoginCallback() {
        @Override
        public void onSuccess(String userId, String token, boolean isCancel) {
          // Only success is moved to the UI thread. onFailure below calls the listener directly.
          activity.runOnUiThread(() -> loginCallback.onResponse(userId, token, isCancel));
        }

        @Override
        public void onFailure(int errorCode) {
          loginCallback.onError(errorCode, "errorCode" + errorCode);
        }
      });
    } catch (NotInitException e) {

      // -1 is this wrapper's own code for the not-initialized case; it does not come from the SDK.
      loginCallback.onError(-1, "SDK未初始化");
    }
  }

  public void pay(Activity activity, String cpOrderId, String productId,
      String extData, FQGKitCallback.PayListener payListener) {

    try {
      // The order carries only the caller's order ID, product ID and extra data. The amount and
      // quantity come back in the success callback.
      OrderInfo orderInfo = new OrderInfo();
      orderInfo.setCpOrderId(cpOrderId);
      orderInfo.setProductId(productId);
      orderInfo.setExtData(extData);
      GameSDK.getInstance()
          .pay(activity, orderInfo, new GameSDKCallback.PayCallback() {

            @Override
            public void onSuccess(double amount, String orderId, String cpOrderId, String productId,
                int quantity, String extData) {
              activity.runOnUiThread(
                  () -> payListener.onResponse(amount, orderId, cpOrderId, productId, quantity,
                      extData));
            }

            @Override
            public void onFailure(int errorCode, String failMsg) {

              // Unlike init and login, this path forwards the SDK's own failure message instead of
              // building one from the code.
              payListener.onError(errorCode, failMsg);
            }
          });
    } catch (NotInitException e) {

      payListener.onError(-1, "SDK未初始化");
    }
  }

  /**
   * 补单
   *
   * @param activity
   */
  public void replenishmentOrder(Activity activity) {
    try {

      // If this throws NotInitException, the trace is only printed and the caller gets no signal.
      GameSDK.getInstance().replenishmentOrder(activity);
    } catch (NotInitException e) {

      e.printStackTrace();
    }
  }

  /**
   * 设置补单回调
   */
  public void setReplenishmentOrderCallback(
      FQGKitCallback.ReplenishmentOrderCallback replenishmentOrderCallback) {

    // No NotInitException is caught here. The lambda forwards all seven fields, currency included,
    // unchanged and on the SDK's calling thread.
    GameSDK.getInstance()
        .setReplenishmentOrderCallback(
            (amount, orderId, cpOrderId, productId, currency, quantity, extData) -> {

              replenishmentOrderCallback.onResponse(amount, orderId, cpOrderId, productId,
                  currency, quantity, extData);
            });
  }

  public void showAccountCenter(Activity activity,
      FQGKitCallback.AccountCenterCallback accountCenterCallback) {

    try {
      // Close and event callbacks are forwarded directly, without a hop to the UI thread.
      GameSDK.getInstance().showAccountCenter(activity, new GameSDKCallback.AccountCenterCallback() {
        @Override
        public void onClose() {
          accountCenterCallback.onClose();
        }

        @Override
        public void onEvent(String eventType) {
          accountCenterCallback.onEvent(eventType);
        }
      });
    } catch (NotInitException e) {

      accountCenterCallback.onError(-1, "SDK未初始化");
    }
  }

  public void setLanguage(String language) {
    // The language is passed straight to the SDK, with no not-initialized handling.
    GameSDK.getInstance().setLanguage(language);
  }
}
