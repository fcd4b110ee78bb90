/*
 * Holds typed references to the views of the activity_play layout, so callers reach them without
 * repeated findViewById calls. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up each id in a fixed order, wraps the included start-time, end-time and toolbar
 * layouts in their own binding classes, and only then constructs the instance. A missing id ends
 * in an exception instead. All fields are final and set once by the private constructor.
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

public final class ActivityPlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button addPhoto;

    @NonNull
    public final View bottomBg;

    @NonNull
    public final View bottomCard;

    /**
     * Holds a binding of the included end-time layout rather than a bare View, so its child views
     * are reached through that object.
     */
    @NonNull
    public final EndTimeLayoutBinding layoutEndTime;

    @NonNull
    public final LayoutStartTimeBinding layoutStartTime;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final TransparentToolbarBinding toolbarLayout;

    @NonNull
    public final ImageView topImage;

    private ActivityPlayBinding(@NonNull ConstraintLayout rootView, @NonNull Button addPhoto,
            @NonNull View bottomBg, @NonNull View bottomCard, @NonNull EndTimeLayoutBinding layoutEndTime,
            @NonNull LayoutStartTimeBinding layoutStartTime, @NonNull View line1, @NonNull View line2,
            @NonNull View line3, @NonNull TransparentToolbarBinding toolbarLayout,
            @NonNull ImageView topImage) {
        this.rootView = rootView;
        this.addPhoto = addPhoto;
        this.bottomBg = bottomBg;
        this.bottomCard = bottomCard;
        this.layoutEndTime = layoutEndTime;
        this.layoutStartTime = layoutStartTime;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.toolbarLayout = toolbarLayout;
        this.topImage = topImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so nothing is attached and LayoutInflater gives the root no layout
     * params from a parent.
     */
    @NonNull
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the call returns this layout's root,
        // not the parent. The parent, if given, still supplies layout params. Attaching is done by
        // addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout and must contain every id looked up below. The cast only
     * runs after all lookups succeed, so a missing view is reported before a wrong root type.
     */
    @NonNull
    public static ActivityPlayBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Any null lookup breaks out of this labelled block to the throw below, with id left on
        // the id that failed; only the return inside exits normally. Lookups follow field order,
        // so if line_2 and top_image were both absent, line_2 would be named.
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

            id = R.id.layout_end_time;
            View layoutEndTime = rootView.findViewById(id);
            if (layoutEndTime == null) {
                break missingId;
            }
            // Only the include's root is checked here; it is then wrapped by
            // EndTimeLayoutBinding.bind before the next lookup runs.
            EndTimeLayoutBinding binding_layoutEndTime = EndTimeLayoutBinding.bind(layoutEndTime);

            id = R.id.layout_start_time;
            View layoutStartTime = rootView.findViewById(id);
            if (layoutStartTime == null) {
                break missingId;
            }
            LayoutStartTimeBinding binding_layoutStartTime = LayoutStartTimeBinding.bind(layoutStartTime);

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

            id = R.id.line_3;
            View line3 = rootView.findViewById(id);
            if (line3 == null) {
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

            // Throws ClassCastException if the root is any type other than ConstraintLayout.
            return new ActivityPlayBinding((ConstraintLayout) rootView, addPhoto, bottomBg, bottomCard,
                    binding_layoutEndTime, binding_layoutStartTime, line1, line2, line3,
                    binding_toolbarLayout, topImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
