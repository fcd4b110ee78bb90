/*
 * Gives typed access to the children of the activity_bathe layout: a Button, several plain View
 * elements, an ImageView and two included layouts, each wrapped in its own binding class. inflate
 * creates the hierarchy and passes its root to bind. bind checks each id in turn and builds the
 * object only when all are present; otherwise it throws with the name of the first missing id. The
 * result holds only final references, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class ActivityBatheBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button addPhoto;

    @NonNull
    public final View bottomBg;

    @NonNull
    public final View bottomCard;

    /**
     * Nested binding for the include with id layout_date; the date views are reached through its
     * fields rather than through this class.
     */
    @NonNull
    public final DateLayoutBinding layoutDate;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final TransparentToolbarBinding toolbarLayout;

    @NonNull
    public final ImageView topImage;

    private ActivityBatheBinding(@NonNull ConstraintLayout rootView, @NonNull Button addPhoto,
            @NonNull View bottomBg, @NonNull View bottomCard,
            @NonNull DateLayoutBinding layoutDate, @NonNull View line1, @NonNull View line2,
            @NonNull TransparentToolbarBinding toolbarLayout, @NonNull ImageView topImage) {
        this.rootView = rootView;
        this.addPhoto = addPhoto;
        this.bottomBg = bottomBg;
        this.bottomCard = bottomCard;
        this.layoutDate = layoutDate;
        this.line1 = line1;
        this.line2 = line2;
        this.toolbarLayout = toolbarLayout;
        this.topImage = topImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBatheBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBatheBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the new root; with true the inflater would
        // return parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_bathe, parent, false);
        // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBatheBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.add_photo;
            Button addPhoto = rootView.findViewById(id);
            if (addPhoto == null) {
                break missingId;
            }

            id = R.id.bottom_bg;
            View bottomBg = rootView.findViewById(id);
            if (bottomBg == null) {
                break missingId;
            }

            id = R.id.bottom_card;
            View bottomCard = rootView.findViewById(id);
            if (bottomCard == null) {
                break missingId;
            }

            id = R.id.layout_date;
            View layoutDate = rootView.findViewById(id);
            if (layoutDate == null) {
                break missingId;
            }
            // DateLayoutBinding.bind runs before line_1, line_2 and the later ids are checked, so
            // an exception it raises comes ahead of any report for those ids.
            DateLayoutBinding binding_layoutDate = DateLayoutBinding.bind(layoutDate);

            id = R.id.line_1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line_2;
            View line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            View toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }
            TransparentToolbarBinding binding_toolbarLayout = TransparentToolbarBinding.bind(toolbarLayout);

            id = R.id.top_image;
            ImageView topImage = rootView.findViewById(id);
            if (topImage == null) {
                break missingId;
            }

            // All eight lookups have returned views by this point. The two nested bindings are
            // passed in place of their raw views, and the ConstraintLayout cast is the last check,
            // failing with ClassCastException for another root type.
            return new ActivityBatheBinding((ConstraintLayout) rootView, addPhoto, bottomBg, bottomCard,
                    binding_layoutDate, line1, line2, binding_toolbarLayout, topImage);
        }
        // Reached only through a break, with id left at the failed lookup; a layout without line_2
        // but with every earlier id gives a message ending in :id/line_2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
