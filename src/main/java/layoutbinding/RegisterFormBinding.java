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
    public final EditText codeInput;
    @NonNull
    public final ImageView passwordEyeIcon;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView resetPasswordText;
    @NonNull
    public final TextView resendText;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final ImageView backIcon;

    /**
     * Parameter order: codeInput, passwordInput, backIcon, passwordEyeIcon, infoText,
     * resendText, resetPasswordText. This is not the field order. Same-typed arguments swapped
     * here still compile, so keep callers in step with this list.
     */
    public RegisterFormBinding(@NonNull LinearLayout rootView,
                               @NonNull EditText codeInput, @NonNull EditText passwordInput,
                               @NonNull ImageView backIcon, @NonNull ImageView passwordEyeIcon,
                               @NonNull TextView infoText, @NonNull TextView resendText,
                               @NonNull TextView resetPasswordText) {
        this.rootView = rootView;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.backIcon = backIcon;
        this.passwordEyeIcon = passwordEyeIcon;
        this.infoText = infoText;
        this.resendText = resendText;
        this.resetPasswordText = resetPasswordText;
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
