/*
 * Gives typed access to a ConstraintLayout holding a guideline, a gum image and ten more
 * ImageViews. Those ten are named in Left/Right pairs for the numbers 2, 3, 5, 7 and 10. The
 * inflate overloads create the tree and pass its root to bind. bind looks up all twelve children
 * by id and stops at the first absent one, throwing with its name. Otherwise bind hands the views
 * to the private constructor in a fixed order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class LayoutGumUpperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView gum;

    @NonNull
    public final ImageView gum10Left;

    @NonNull
    public final ImageView gum10Right;

    @NonNull
    public final ImageView gum2Left;

    @NonNull
    public final ImageView gum2Right;

    @NonNull
    public final ImageView gum3Left;

    @NonNull
    public final ImageView gum3Right;

    @NonNull
    public final ImageView gum5Left;

    @NonNull
    public final ImageView gum5Right;

    @NonNull
    public final ImageView gum7Left;

    @NonNull
    public final ImageView gum7Right;

    /**
     * Eleven parameters are ImageViews. The compiler cannot catch a swapped pair in the call from
     * bind, which would silently bind the wrong images, so keep positions aligned with this list.
     */
    private LayoutGumUpperBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull ImageView gum, @NonNull ImageView gum10Left, @NonNull ImageView gum10Right,
            @NonNull ImageView gum2Left, @NonNull ImageView gum2Right, @NonNull ImageView gum3Left,
            @NonNull ImageView gum3Right, @NonNull ImageView gum5Left, @NonNull ImageView gum5Right,
            @NonNull ImageView gum7Left, @NonNull ImageView gum7Right) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.gum = gum;
        this.gum10Left = gum10Left;
        this.gum10Right = gum10Right;
        this.gum2Left = gum2Left;
        this.gum2Right = gum2Right;
        this.gum3Left = gum3Left;
        this.gum3Right = gum3Right;
        this.gum5Left = gum5Left;
        this.gum5Right = gum5Right;
        this.gum7Left = gum7Left;
        this.gum7Right = gum7Right;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGumUpperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGumUpperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_gum_upper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGumUpperBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // The order of lookups fixes which id is reported. If gum_3_l and gum_7_r are both absent,
        // the message names gum_3_l.
        missingId: {
            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.gum;
            ImageView gum = rootView.findViewById(id);
            if (gum == null) {
                break missingId;
            }

            // The ids end in _l and _r while the fields end in Left and Right. The constructor
            // call joins them by position, so gum10L fills gum10Left.
            id = R.id.gum_10_l;
            ImageView gum10L = rootView.findViewById(id);
            if (gum10L == null) {
                break missingId;
            }

            id = R.id.gum_10_r;
            ImageView gum10R = rootView.findViewById(id);
            if (gum10R == null) {
                break missingId;
            }

            id = R.id.gum_2_l;
            ImageView gum2L = rootView.findViewById(id);
            if (gum2L == null) {
                break missingId;
            }

            id = R.id.gum_2_r;
            ImageView gum2R = rootView.findViewById(id);
            if (gum2R == null) {
                break missingId;
            }

            id = R.id.gum_3_l;
            ImageView gum3L = rootView.findViewById(id);
            if (gum3L == null) {
                break missingId;
            }

            id = R.id.gum_3_r;
            ImageView gum3R = rootView.findViewById(id);
            if (gum3R == null) {
                break missingId;
            }

            id = R.id.gum_5_l;
            ImageView gum5L = rootView.findViewById(id);
            if (gum5L == null) {
                break missingId;
            }

            id = R.id.gum_5_r;
            ImageView gum5R = rootView.findViewById(id);
            if (gum5R == null) {
                break missingId;
            }

            id = R.id.gum_7_l;
            ImageView gum7L = rootView.findViewById(id);
            if (gum7L == null) {
                break missingId;
            }

            id = R.id.gum_7_r;
            ImageView gum7R = rootView.findViewById(id);
            if (gum7R == null) {
                break missingId;
            }

            // The cast comes only after all twelve lookups succeed. A non-ConstraintLayout root
            // therefore throws ClassCastException only when every child is present.
            return new LayoutGumUpperBinding((ConstraintLayout) rootView, guideline, gum, gum10L,
                    gum10R, gum2L, gum2R, gum3L, gum3R, gum5L, gum5R, gum7L, gum7R);
        }
        // The message ends with the id's full resource name, such as one ending in id/gum_7_r if
        // that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
