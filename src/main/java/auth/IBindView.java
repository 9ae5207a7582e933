package auth;

import callback.ResultCallback;

/**
 * Starts and ends social sign-in; the sign-in token comes back through the callback.
 */
public interface IBindView {

    void loginFacebook(ResultCallback<String> callback);

    void loginGoogle(String clientId, ResultCallback<String> callback);

    void signOutGoogle();

    void logoutFacebook();
}
