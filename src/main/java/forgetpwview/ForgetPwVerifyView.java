package forgetpwview;

import callback.Callback;

/**
 * View of the reset-password verify screen.
 */
public interface ForgetPwVerifyView extends Callback {

    void setResendText(String text);

    void setPasswordVisible(boolean visible);

    void setInfoText(String text);

    void setResendClickable(boolean clickable);
}
