// Stand-in for Play services' GoogleSignInClient: makes the sign-in intent from its options.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

/**
 * Client for one set of sign-in options.
 */
public class GoogleSignInClient {

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /**
     * Returns the intent to start for a result: action GoogleSignIn.ACTION_SIGN_IN with the
     * client id and scopes as extras.
     */
    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.scopes) {
            scopes.add(scope.toString());
        }
        return new Intent(GoogleSignIn.ACTION_SIGN_IN)
                .putExtra(GoogleSignIn.EXTRA_CLIENT_ID, options.serverClientId)
                .putStringArrayListExtra(GoogleSignIn.EXTRA_SCOPES, scopes);
    }

    /** Nothing is kept signed in on this side, so signing out succeeds at once. */
    public Task<Void> signOut() {
        return Task.forResult(null);
    }
}
