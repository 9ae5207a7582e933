/*
 * Gives the change-password screen typed access to ten views: the LinearLayout root, three
 * EditTexts, four ImageViews and two TextViews. The constructor stores each non-null view under
 * the field of the same name, and getRoot hands back the root.
 */
package layoutbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * UpdPwBinding
 *
 * View binding class holding the views of the change-password layout.
 */
public final class UpdPwBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Each password field (new, new again, old) has a matching ivPwEye image view. UpdPwPresenter
     * keeps one visibility flag per field.
     */
    @NonNull
    public final EditText etNewPw;
    @NonNull
    public final EditText etNewPwAgain;
    @NonNull
    public final EditText etOldPw;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView ivPwEyeNew;
    @NonNull
    public final ImageView ivPwEyeNewAgain;
    @NonNull
    public final ImageView ivPwEyeOld;
    @NonNull
    public final TextView tvForgetPw;
    @NonNull
    public final TextView tvSubmit;

    /**
     * The views arrive already resolved from the layout, in parameter order; this class never
     * looks any of them up.
     */
    public UpdPwBinding(@NonNull LinearLayout rootView,
                        @NonNull EditText etNewPw, @NonNull EditText etNewPwAgain, @NonNull EditText etOldPw,
                        @NonNull ImageView imgBack, @NonNull ImageView ivPwEyeNew,
                        @NonNull ImageView ivPwEyeNewAgain, @NonNull ImageView ivPwEyeOld,
                        @NonNull TextView tvForgetPw, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.etNewPw = etNewPw;
        this.etNewPwAgain = etNewPwAgain;
        this.etOldPw = etOldPw;
        this.imgBack = imgBack;
        this.ivPwEyeNew = ivPwEyeNew;
        this.ivPwEyeNewAgain = ivPwEyeNewAgain;
        this.ivPwEyeOld = ivPwEyeOld;
        this.tvForgetPw = tvForgetPw;
        this.tvSubmit = tvSubmit;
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
