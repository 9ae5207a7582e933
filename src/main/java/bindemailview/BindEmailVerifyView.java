package bindemailview;

import callback.Callback;

/**
 * View of the bind-email verify screen.
 */
public interface BindEmailVerifyView extends Callback {

    void setResendText(String text);

    void setPasswordVisible(boolean visible);

    void setInfoText(String text);

    void setResendClickable(boolean clickable);
}
