/*
 * Bridges the new-user request's ResultCallback to StartNewGamePresenter. Success goes to
 * newGameStarted and errors to newGameFailed; the user or error passes on unchanged, and any
 * extras are dropped.
 */
package newgamepresenter;

import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import callback.ResultCallback;

/**
 * Hands the new-user answer to the presenter.
 */
public final class StartNewGameCallbackWrapper implements ResultCallback<User> {

    public final StartNewGamePresenter presenter;

    public StartNewGameCallbackWrapper(StartNewGamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(User user, Object... extras) {
        presenter.newGameStarted(user);
    }

    @Override
    public void onError(SDKError error) {
        presenter.newGameFailed(error);
    }
}
