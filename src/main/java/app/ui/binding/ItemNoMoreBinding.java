/*
 * Wraps the item_no_more layout, which exposes no child views, so the binding carries only its
 * ConstraintLayout root for getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class ItemNoMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemNoMoreBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_no_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoMoreBinding bind(@NonNull View rootView) {
        // With no ids to look up, this explicit null test is the only check; it throws before the
        // cast, so a null root gives a NullPointerException with message rootView instead of a
        // binding around null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout fails here with ClassCastException.
        return new ItemNoMoreBinding((ConstraintLayout) rootView);
    }
}
