// Stand-in for Facebook's CallbackManager: routes login activity results to LoginManager.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

/**
 * Receives the host Activity's results and hands login results to the callback registered for it.
 */
public interface CallbackManager {

    /** Returns true when the result was a login result and was delivered. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /** Creates callback managers. */
    class Factory {

        /** Returns a new manager; LoginManager keeps the callback registered for it. */
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return LoginManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
                }
            };
        }
    }
}
