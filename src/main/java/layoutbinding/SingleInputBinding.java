/*
 * Bundles a layout's root LinearLayout with its single input field, back icon and submit text, so
 * callers reach them directly; getRoot returns the root for the ViewBinding contract.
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
 * SingleInputBinding
 *
 * View binding class holding the views of its layout.
 */
public final class SingleInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText inputField;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final TextView submitText;

    public SingleInputBinding(@NonNull LinearLayout rootView,
                              @NonNull EditText inputField,
                              @NonNull ImageView backIcon,
                              @NonNull TextView submitText) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.backIcon = backIcon;
        this.submitText = submitText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
