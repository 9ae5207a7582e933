package wellavo;

import callback.Callback;

/**
 * View interface for showing a binding status.
 */
public interface BindStatusView extends Callback {

    /**
     * Shows whether an email is bound, and the bound email.
     */
    void showBindStatus(boolean isBind, String email);

}
