package com.ixtania.gamesdk;

/**
 * Listeners the host game implements. Each type is held in a single static GameState field, so
 * only the most recently registered listener of a type is called.
 */
public interface GameSDKCallback {

    interface InitCallback{
        void onSuccess();
        void onFailure(int errorCode);
    }

    interface LoginCallback {
        /**
         * success
         * @param userId user id
         */
        void onSuccess(String userId, String token, boolean isExistGuest);

        /**
         * fail
         * @param errorCode ErrorCode
         */
        void onFailure(int errorCode);
    }

    interface BindCallback {
        /**
         * success
         */
        void onSuccess();

        /**
         * fail
         * @param errorCode ErrorCode
         */
        void onFailure(int errorCode);
    }

    interface SwitchAccountCallback {
        /**
         * success
         */
        void onSuccess();

        /**
         * fail
         * @param errorCode ErrorCode
         */
        void onFailure(int errorCode);
    }

    interface SwitchEmailCallback {
        /**
         * success
         */
        void onSuccess();

        /**
         * fail
         * @param errorCode ErrorCode
         */
        void onFailure(int errorCode);
    }

    interface BindEmailCallback {
        /**
         * success
         */
        void onSuccess();

        /**
         * fail
         * @param errorCode ErrorCode
         */
        void onFailure(int errorCode);
    }

    interface PayCallback {
        /**
         * success
         * @param originPrice Commodity original local valuation
         * @param productId productId
         * @param purchaseToken google zf token
         * @param sign sign
         * @param orderId orderId
         */
        void onSuccess(double originPrice, String productId, String purchaseToken, String sign, int status, String orderId);

        /**
         * fail
         * @param errorCode ErrorCode
         */
        void onFailure(int errorCode, String result);
    }

    interface StartNewGameCallback {

        void onSuccess();

        void onFailure(int errorCode);
    }

    interface AccountCenterCallback {
        void onClose();

        void onEvent(String event);
    }

    /**
     * This has no failure method, so replenishment errors are not reported through it.
     */
    interface ReplenishmentOrderCallback {
        void onSuccess(double originPrice, String productId,  String purchaseToken, String sign, String json, int status, String orderId);

    }
}
