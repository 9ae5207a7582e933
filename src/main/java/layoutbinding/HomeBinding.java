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
    public final LinearLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView titleText;

    /**
     * Parameter order differs from field order: leftImage, rightImage, layoutBottom, layoutTop,
     * titleText. Same-typed views swapped here still compile but bind the wrong view.
     */
    public HomeBinding(@NonNull LinearLayout rootView,
                       @NonNull ImageView leftImage, @NonNull ImageView rightImage,
                       @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTop,
                       @NonNull TextView titleText) {
        this.rootView = rootView;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.titleText = titleText;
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
