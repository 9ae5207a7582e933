package layoutbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * LoginFormBinding
 *
 * View binding class holding the views of its layout.
 */
public final class LoginFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText accountInput;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final TextView forgotText;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final TextView registerText;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final ImageView showPasswordIcon;

    /**
     * Parameter order differs from field order: accountInput, passwordInput, showPasswordIcon,
     * clearIcon, loginText, registerText, forgotText. With two EditTexts, two ImageViews and three
     * TextViews, a swapped argument compiles silently and binds the wrong view.
     */
    public LoginFormBinding(@NonNull LinearLayout rootView,
                            @NonNull EditText accountInput, @NonNull EditText passwordInput,
                            @NonNull ImageView showPasswordIcon, @NonNull ImageView clearIcon,
                            @NonNull TextView loginText,
                            @NonNull TextView registerText, @NonNull TextView forgotText) {
        this.rootView = rootView;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.showPasswordIcon = showPasswordIcon;
        this.clearIcon = clearIcon;
        this.loginText = loginText;
        this.registerText = registerText;
        this.forgotText = forgotText;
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
