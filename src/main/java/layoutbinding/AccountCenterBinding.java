/*
 * Holds typed references to the views of the account-center layout, so callers reach them as
 * fields instead of looking each up by id. The constructor stores the fifteen views it is given,
 * every one marked @NonNull. getRoot returns the FrameLayout root.
 */
package layoutbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * AccountCenterBinding
 *
 * View binding class holding the views of the account center layout.
 */
public final class AccountCenterBinding implements ViewBinding {
    /**
     * The outermost view of this binding, and the one getRoot returns.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imgBack;
    /**
     * ivEmailGo, ivFbGo and ivGoogleGo are ImageViews; this class gives them no content or
     * listeners, so any behaviour comes from the code using the binding.
     */
    @NonNull
    public final ImageView ivEmailGo;
    @NonNull
    public final ImageView ivFbGo;
    @NonNull
    public final ImageView ivGoogleGo;
    /**
     * Four LinearLayouts follow; layoutGoogle and layoutAccountGoogle are separate fields and
     * separate views.
     */
    @NonNull
    public final LinearLayout layoutAccountFb;
    @NonNull
    public final LinearLayout layoutAccountGoogle;
    @NonNull
    public final LinearLayout layoutAccountInfo;
    @NonNull
    public final LinearLayout layoutGoogle;
    /**
     * tvEmailBound, tvFbBound and tvGoogleBound are plain TextViews; whatever they show is set by
     * the code holding the binding.
     */
    @NonNull
    public final TextView tvEmailBound;
    @NonNull
    public final TextView tvFbBound;
    @NonNull
    public final TextView tvGoogleBound;
    /**
     * tvInfoUid and tvInfoVersion get no text here either.
     */
    @NonNull
    public final TextView tvInfoUid;
    @NonNull
    public final TextView tvInfoVersion;
    @NonNull
    public final TextView tvSwitchAccount;

    /**
     * Nothing is inflated or found here: the caller passes each view, already resolved from the
     * layout, and each is stored under the field of the same name.
     */
    public AccountCenterBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBack,
                                @NonNull ImageView ivEmailGo, @NonNull ImageView ivFbGo,
                                @NonNull ImageView ivGoogleGo, @NonNull LinearLayout layoutAccountFb,
                                @NonNull LinearLayout layoutAccountGoogle, @NonNull LinearLayout layoutAccountInfo,
                                @NonNull LinearLayout layoutGoogle, @NonNull TextView tvEmailBound,
                                @NonNull TextView tvFbBound, @NonNull TextView tvGoogleBound,
                                @NonNull TextView tvInfoUid, @NonNull TextView tvInfoVersion,
                                @NonNull TextView tvSwitchAccount) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.ivEmailGo = ivEmailGo;
        this.ivFbGo = ivFbGo;
        this.ivGoogleGo = ivGoogleGo;
        this.layoutAccountFb = layoutAccountFb;
        this.layoutAccountGoogle = layoutAccountGoogle;
        this.layoutAccountInfo = layoutAccountInfo;
        this.layoutGoogle = layoutGoogle;
        this.tvEmailBound = tvEmailBound;
        this.tvFbBound = tvFbBound;
        this.tvGoogleBound = tvGoogleBound;
        this.tvInfoUid = tvInfoUid;
        this.tvInfoVersion = tvInfoVersion;
        this.tvSwitchAccount = tvSwitchAccount;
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
