package p0;

import callback.Callback;

/**
 * View of the switch center: the email step, then the password step.
 */
public interface SwitchCenterView extends Callback {

    void setLoginButtonText(int resId);

    void setPasswordVisible(boolean isVisible);

    void showPasswordLayout();

    void disableEmailInput();

    void showForgetPasswordLink();
}
