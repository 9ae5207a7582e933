package switchcontract;

import callback.ResultCallback;

/**
 * Starts the social sign-in whose token picks the account to switch to.
 */
public interface ISwitchAccountView {

    void requestFacebookLogin(ResultCallback<String> callback);

    void requestGoogleLogin(String clientId, ResultCallback<String> callback);
}
