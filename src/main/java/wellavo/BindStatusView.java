package wellavo;

import callback.Callback;

/**
 * View interface for showing a binding status.
 */
public interface BindStatusView extends Callback {

    /**
     * Show binding status with a message.
     */
    void showBindStatus(boolean isGoogle, String errorMessage);

}
