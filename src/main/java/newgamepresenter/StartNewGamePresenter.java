/*
 * Finishes a start-new-game request for the game. On success the new user is saved through
 * CacheHolder before GameState.startNewGameCallback hears of it. On failure ErrorMapper turns the
 * SDKError into an error code. Either report is skipped when no callback is set.
 */
package newgamepresenter;

import com.ixtania.gamesdk.GameSDKCallback;
import com.ixtania.gamesdk.GameState;
import com.ixtania.gamesdk.entity.SDKError;
import com.ixtania.gamesdk.entity.User;

import sdkcore.CacheHolder;
import sdkcore.ErrorMapper;

/**
 * A new game: the new user from the server becomes the current one.
 */
public final class StartNewGamePresenter {

    public void newGameStarted(User user) {
        CacheHolder.saveCurrentUser(user);
        GameSDKCallback.StartNewGameCallback callback = GameState.startNewGameCallback;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void newGameFailed(SDKError error) {
        GameSDKCallback.StartNewGameCallback callback = GameState.startNewGameCallback;
        if (callback != null) {
            callback.onFailure(ErrorMapper.toErrorCode(error));
        }
    }
}
