package layoutbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * HomeBinding
 *
 * View binding class holding the views of its layout.
 */
public final class HomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutUpdPw;
    @NonNull
    public final LinearLayout layoutEmail;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView ivEmailGo;
    @NonNull
    public final TextView tvEmailBound;

    /**
     * Parameter order differs from field order: imgBack, ivEmailGo, layoutUpdPw, layoutEmail,
     * tvEmailBound. Same-typed views swapped here still compile but bind the wrong view.
     */
    public HomeBinding(@NonNull LinearLayout rootView,
                       @NonNull ImageView imgBack, @NonNull ImageView ivEmailGo,
                       @NonNull LinearLayout layoutUpdPw, @NonNull LinearLayout layoutEmail,
                       @NonNull TextView tvEmailBound) {
        this.rootView = rootView;
        this.layoutUpdPw = layoutUpdPw;
        this.layoutEmail = layoutEmail;
        this.imgBack = imgBack;
        this.ivEmailGo = ivEmailGo;
        this.tvEmailBound = tvEmailBound;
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
