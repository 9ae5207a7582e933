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
    public final EditText codeInput;
    @NonNull
    public final ImageView passwordEyeIcon;
    @NonNull
    public final TextView resendText;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final ImageView backIcon;

    /**
     * Parameter order differs from field order: codeInput, passwordInput, backIcon,
     * passwordEyeIcon, loginText, infoText, resendText. With two EditTexts, two ImageViews and
     * three TextViews, a swapped argument compiles silently and binds the wrong view.
     */
    public LoginFormBinding(@NonNull LinearLayout rootView,
                            @NonNull EditText codeInput, @NonNull EditText passwordInput,
                            @NonNull ImageView backIcon, @NonNull ImageView passwordEyeIcon,
                            @NonNull TextView loginText,
                            @NonNull TextView infoText, @NonNull TextView resendText) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.backIcon = backIcon;
        this.passwordEyeIcon = passwordEyeIcon;
        this.loginText = loginText;
        this.infoText = infoText;
        this.resendText = resendText;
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
