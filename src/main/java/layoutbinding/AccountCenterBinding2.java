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
    public final ImageView clearIcon;
    @NonNull
    public final LinearLayout bindList;
    @NonNull
    public final TextView emailStatus;
    @NonNull
    public final TextView phoneStatus;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final ImageView showPasswordIcon;
    @NonNull
    public final FrameLayout googleContainer;
    @NonNull
    public final FrameLayout facebookContainer;

    /**
     * Ten views in this order: the two EditTexts, showPasswordIcon, clearIcon, googleContainer
     * before facebookContainer, bindList, then emailStatus before phoneStatus. Pairs of the same
     * type can be swapped without a compile error, so keep callers matched to this order.
     */
    public AccountCenterBinding2(@NonNull LinearLayout rootView,
                                 @NonNull EditText accountInput, @NonNull EditText passwordInput,
                                 @NonNull ImageView showPasswordIcon, @NonNull ImageView clearIcon,
                                 @NonNull FrameLayout googleContainer, @NonNull FrameLayout facebookContainer,
                                 @NonNull LinearLayout bindList, @NonNull TextView emailStatus,
                                 @NonNull TextView phoneStatus) {
        this.rootView = rootView;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.showPasswordIcon = showPasswordIcon;
        this.clearIcon = clearIcon;
        this.googleContainer = googleContainer;
        this.facebookContainer = facebookContainer;
        this.bindList = bindList;
        this.emailStatus = emailStatus;
        this.phoneStatus = phoneStatus;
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
