package callback;

import com.ixtania.gamesdk.entity.SDKError;

/**
 * Base MVP view: every screen can show a message, an error and close itself.
 */
public interface Callback {

    void showToast(int stringId);

    void showErrorMsg(SDKError error);

    void finishView();
}
