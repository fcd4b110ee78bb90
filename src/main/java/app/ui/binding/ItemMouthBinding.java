/*
 * Binds the item_mouth layout, pairing a TextView title with an included mouth layout that is
 * wrapped in LayoutMouthBinding. Passing a container as parent with attachToParent false gives the
 * root LayoutParams from that container and leaves attaching to the caller. bind checks mouth,
 * then teeth_title, and returns the binding only when both are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class ItemMouthBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the include with id mouth; its children are reached through this object
     * rather than looked up again.
     */
    @NonNull
    public final LayoutMouthBinding mouth;

    @NonNull
    public final TextView teethTitle;

    private ItemMouthBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutMouthBinding mouth,
            @NonNull TextView teethTitle) {
        this.rootView = rootView;
        this.mouth = mouth;
        this.teethTitle = teethTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMouthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMouthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mouth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMouthBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.mouth;
            View mouth = rootView.findViewById(id);
            if (mouth == null) {
                break missingId;
            }
            // The mouth include is wrapped before teeth_title is searched, so
            // LayoutMouthBinding.bind runs even when the title later turns out to be missing.
            LayoutMouthBinding binding_mouth = LayoutMouthBinding.bind(mouth);

            id = R.id.teeth_title;
            TextView teethTitle = rootView.findViewById(id);
            if (teethTitle == null) {
                break missingId;
            }

            // Both lookups have succeeded by this point; the ConstraintLayout cast is not checked
            // beforehand and throws ClassCastException for another root type.
            return new ItemMouthBinding((ConstraintLayout) rootView, binding_mouth, teethTitle);
        }
        // id still holds whichever of mouth or teeth_title failed, so the message ends in
        // :id/mouth or :id/teeth_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
