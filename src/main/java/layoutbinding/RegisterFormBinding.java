package layoutbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * RegisterFormBinding
 *
 * View binding class holding the views of its layout.
 */
public final class RegisterFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText accountInput;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final ImageView showPasswordIcon;

    /**
     * Parameter order: accountInput, passwordInput, showPasswordIcon, clearIcon, submitText,
     * termsText, loginText. This is not the field order. Same-typed arguments swapped here still
     * compile, so keep callers in step with this list.
     */
    public RegisterFormBinding(@NonNull LinearLayout rootView,
                               @NonNull EditText accountInput, @NonNull EditText passwordInput,
                               @NonNull ImageView showPasswordIcon, @NonNull ImageView clearIcon,
                               @NonNull TextView submitText, @NonNull TextView termsText,
                               @NonNull TextView loginText) {
        this.rootView = rootView;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.showPasswordIcon = showPasswordIcon;
        this.clearIcon = clearIcon;
        this.submitText = submitText;
        this.termsText = termsText;
        this.loginText = loginText;
    }

    /**
     * Returns rootView, the view to attach for this layout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
