package bindemailview;

import callback.Callback;

/**
 * View of the bind-email screen: messages and closing are all it needs.
 */
public interface BindEmailView extends Callback {
}
