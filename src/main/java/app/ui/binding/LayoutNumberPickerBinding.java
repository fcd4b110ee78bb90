/*
 * Binds the layout_number_picker layout, a LinearLayout root holding two NumberPicker widgets
 * exposed as numberLeft and numberRight. inflate builds the views, and bind finds number_left and
 * then number_right, returning a binding only if both exist; otherwise it throws naming the first
 * absent id. The binding sets nothing on the pickers, so ranges, values and listeners are left to
 * the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class LayoutNumberPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NumberPicker numberLeft;

    @NonNull
    public final NumberPicker numberRight;

    private LayoutNumberPickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker numberLeft,
            @NonNull NumberPicker numberRight) {
        this.rootView = rootView;
        this.numberLeft = numberLeft;
        this.numberRight = numberRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNumberPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_number_picker, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNumberPickerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The order here sets which id gets reported: if both pickers are missing, only
        // number_left is named.
        missingId: {
            id = R.id.number_left;
            NumberPicker numberLeft = rootView.findViewById(id);
            if (numberLeft == null) {
                break missingId;
            }

            id = R.id.number_right;
            NumberPicker numberRight = rootView.findViewById(id);
            if (numberRight == null) {
                break missingId;
            }

            // The cast to LinearLayout must match the layout's outer element, or a
            // ClassCastException follows.
            return new LayoutNumberPickerBinding((LinearLayout) rootView, numberLeft, numberRight);
        }
        // If only number_right is absent, id equals R.id.number_right here and the message ends in
        // :id/number_right.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
