package forgetpwview;

import callback.Callback;

/**
 * View of the reset-password verify screen. The names follow its binding: submit text is the
 * resend link, terms text the info line.
 */
public interface ForgetPwVerifyView extends Callback {

    void setSubmitText(String text);

    void setPasswordVisible(boolean visible);

    void setTermsText(String text);

    void setTermsClickable(boolean clickable);
}
