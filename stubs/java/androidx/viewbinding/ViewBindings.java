// Stand-in for androidx.viewbinding: the view lookup helper used by hand-written bindings.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds views below a layout's root for bindings.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Returns the view with the given id inside one of rootView's children, or null when rootView
     * is not a ViewGroup or no child holds the id.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
