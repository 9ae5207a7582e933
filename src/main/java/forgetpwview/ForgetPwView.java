package forgetpwview;

import callback.Callback;

/**
 * View of the forgot-password screen: messages and closing are all it needs.
 */
public interface ForgetPwView extends Callback {
}
