/*
 * Groups the listener interfaces that FQGKit reports through. Error methods receive either the
 * SDK's error code or -1 when the SDK was not initialized. The replenishment callback has no error
 * method, and unlike PayListener it also carries the currency.
 */
package com.prirarix.sdklibrary.fqg;

public interface FQGKitCallback {

  interface SimpleListener {

    void onResponse();

    void onError(int errorCode, String errorMessage);
  }

  interface LoginListener {

    void onResponse(String userId, String token, boolean isCancel);

    void onError(int errorCode, String errorMessage);
  }

  interface PayListener {

    void onResponse(double amount, String orderId, String cpOrderId, String productId, int quantity,
        String extData);

    void onError(int errorCode, String errorMessage);
  }

  interface ReplenishmentOrderCallback {

    void onResponse(double amount, String orderId, String cpOrderId, String productId,
        String currency, int quantity, String extData);

  }

  interface AccountCenterCallback {

    void onClose();

    void onEvent(String eventType);

    void onError(int errorCode, String errorMessage);
  }
}
