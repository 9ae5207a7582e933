package layoutbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * AccountCenterBinding2
 *
 * View binding class holding the views of its layout.
 */
public final class AccountCenterBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText accountInput;
    @NonNull
    public final ImageView passwordEyeIcon;
    @NonNull
    public final LinearLayout passwordLayout;
    @NonNull
    public final TextView forgetPasswordText;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final FrameLayout googleContainer;
    @NonNull
    public final FrameLayout facebookContainer;

    /**
     * Ten views in this order: the two EditTexts, backIcon, passwordEyeIcon, googleContainer
     * before facebookContainer, passwordLayout, then forgetPasswordText before loginText. Pairs of
     * the same type can be swapped without a compile error, so keep callers matched to this order.
     */
    public AccountCenterBinding2(@NonNull LinearLayout rootView,
                                 @NonNull EditText accountInput, @NonNull EditText passwordInput,
                                 @NonNull ImageView backIcon, @NonNull ImageView passwordEyeIcon,
                                 @NonNull FrameLayout googleContainer, @NonNull FrameLayout facebookContainer,
                                 @NonNull LinearLayout passwordLayout, @NonNull TextView forgetPasswordText,
                                 @NonNull TextView loginText) {
        this.rootView = rootView;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.backIcon = backIcon;
        this.passwordEyeIcon = passwordEyeIcon;
        this.googleContainer = googleContainer;
        this.facebookContainer = facebookContainer;
        this.passwordLayout = passwordLayout;
        this.forgetPasswordText = forgetPasswordText;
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
