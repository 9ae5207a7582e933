/*
 * An activity that plays out a game's startup: onCreate starts GameSDK.init, its success callback
 * runs login, and a successful login prints the account's bind info. Every outcome, success or
 * failure, ends by setting done, which the host test waits on.
 */
package example;

import android.app.Activity;
import android.os.Bundle;

import com.ixtania.gamesdk.GameSDK;
import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.utils.NotInitException;

/**
 * Stands in for a game: starts the SDK, logs in, then asks what the account is bound to.
 */
public class ExampleGame extends Activity {
    /**
     * Written from SDK callbacks and polled by the host's await; it is set on each end path so
     * that a failed init or login does not leave the wait to time out.
     */
    public boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameSDK.getInstance().init(this, "en", new GameSDKCallback.InitCallback() {
            @Override
            public void onSuccess() {
                System.out.println("[game] init succeeded");
                login();
            }

            @Override
            public void onFailure(int errorCode) {
                System.out.println("[game] init failed: " + errorCode);
                done = true;
            }
        });
    }

    private void login() {
        try {
            GameSDK.getInstance().login(this, new GameSDKCallback.LoginCallback() {
                @Override
                public void onSuccess(String userId, String token, boolean isExistGuest) {
                    System.out.println("[game] login succeeded: user " + userId + ", token " + token + ", existing guest " + isExistGuest);
                    try {
                        System.out.println("[game] bindings: " + GameSDK.getInstance().getUserBindInfo());
                    } catch (NotInitException e) {
                        // The callback method cannot throw the checked NotInitException, so it is
                        // rethrown unchecked.
                        throw new IllegalStateException(e);
                    }
                    done = true;
                }

                @Override
                public void onFailure(int errorCode) {
                    System.out.println("[game] login failed: " + errorCode);
                    done = true;
                }
            });
        } catch (NotInitException e) {
            throw new IllegalStateException(e);
        }
    }
}
