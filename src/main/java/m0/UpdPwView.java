package m0;

import callback.Callback;

/**
 * View of the change-password screen: shows or masks each of its three password fields.
 */
public interface UpdPwView extends Callback {

    void setOldPwVisible(boolean visible);

    void setNewPwVisible(boolean visible);

    void setNewPwAgainVisible(boolean visible);
}
