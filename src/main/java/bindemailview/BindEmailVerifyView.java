package bindemailview;

import callback.Callback;

/**
 * View of the bind-email verify screen. The names follow its binding: login text is the resend
 * link, forgot text the info line.
 */
public interface BindEmailVerifyView extends Callback {

    void setLoginText(String text);

    void setPasswordVisible(boolean visible);

    void setForgotText(String text);

    void setForgotClickable(boolean clickable);
}
