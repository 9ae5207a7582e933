// Stand-in for androidx.viewbinding: the interface that generated layout bindings implement.
package androidx.viewbinding;

import android.view.View;

/**
 * A binding of a layout's views, rooted at one view.
 */
public interface ViewBinding {

    /** Returns the root view of the bound layout. */
    View getRoot();
}
