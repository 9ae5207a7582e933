package sociallogin;

import android.app.Activity;
import android.content.Intent;

import callback.ResultCallback;

import com.ixtania.gamesdk.ErrorCode;
import com.ixtania.gamesdk.entity.SDKError;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

/**
 * GoogleLoginHelper
 *
 * Google login helper. Manages GoogleSignInClient and Task callbacks, uses Activity reference
 * to start the login flow.
 */
public final class GoogleLoginHelper {

    public Activity activity;
    public GoogleSignInClient signInClient;
    public ResultCallback<String> callback;

    public GoogleLoginHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Configure GoogleSignInClient and request scopes and ID token.
     */
    public final void configureClient(String clientId) {
        // With no Activity, nothing is configured, signInClient stays unset, and nothing is
        // reported.
        if (activity == null) {
            return;
        }
        // Requests the email scope and an ID token for clientId; the success path delivers that ID
        // token, not the account.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("email"))
                .requestIdToken(clientId)
                .build();
        signInClient = GoogleSignIn.getClient(activity, options);
    }

    /**
     * Start Google Sign-In by launching the sign-in intent for a result.
     */
    public final void startSignIn(int requestCode, ResultCallback<String> callback) {
        // With no Activity, the caller's callback gets SDK_INTERNAL_ERROR and it is not stored.
        if (activity == null) {
            callback.onError(new SDKError(ErrorCode.SDK_INTERNAL_ERROR, "view unattached"));
            return;
        }
        // Stored before launching so handleSignInResult, which runs later from the Activity
        // result, can reach it.
        this.callback = callback;
        Intent intent = signInClient.getSignInIntent();
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Handle Google Sign-In result from Activity callback.
     */
    public final void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException on failure, so the success path never sees a failed
            // task.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            String idToken = account.getIdToken();
            // Without a prior startSignIn, callback is null and the result is dropped without
            // notice.
            if (callback != null) {
                callback.onSuccess(idToken);
            }
        } catch (ApiException e) {
            if (callback != null) {
                // Defaults to THIRD_OAUTH_ERROR with the readable status string. Cancellation becomes
                // CANCEL, the same code the Facebook cancel path uses.
                int errorCode = ErrorCode.THIRD_OAUTH_ERROR;
                String message = GoogleSignInStatusCodes.getStatusCodeString(e.getStatusCode());
                if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    errorCode = ErrorCode.CANCEL;
                }
                callback.onError(new SDKError(errorCode, message));
            }
        }
    }

    /**
     * Sign out from Google account.
     */
    public final void signOut() {
        if (activity == null) {
            return;
        }
        // Completion is ignored. The listener is tied to the Activity, so it is dropped when that
        // Activity stops.
        signInClient.signOut().addOnCompleteListener(activity, task -> {});
    }
}
