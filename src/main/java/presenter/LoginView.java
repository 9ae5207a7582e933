package presenter;

import callback.Callback;

/**
 * MVP view interface used by AbstractLoginPresenter.
 */
public interface LoginView extends Callback {

    /**
     * Notify view that initialization is completed successfully.
     */
    void showInitialized();

}
