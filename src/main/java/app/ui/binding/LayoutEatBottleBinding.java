/*
 * Holds typed references to the views of the layout_eat_bottle layout: texts for breast milk,
 * formula, a count and its unit, matching icons, two guidelines, divider views, and the included
 * start-time and end-time layouts, each wrapped in its own binding class. The inflate overloads
 * build the tree and pass it to bind. bind checks each id in a fixed order, binds the two includes
 * as it reaches them, and throws naming the first id missing. The root must be a ConstraintLayout,
 * and it is cast only once every lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

/**
 * Instances come only from bind through the private constructor, so every public field is non-null
 * once an instance exists.
 */
public final class LayoutEatBottleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bottleUnit;

    @NonNull
    public final TextView breastMilk;

    @NonNull
    public final TextView count;

    @NonNull
    public final TextView formula;

    @NonNull
    public final Guideline guidelineH;

    @NonNull
    public final Guideline guidelineV;

    @NonNull
    public final ImageView icBreastMilk;

    @NonNull
    public final ImageView icFormula;

    /**
     * A binding of the included end-time layout; its child views are reached through this object,
     * not as fields of this class.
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
    public final View splitLine;

    private LayoutEatBottleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottleUnit,
            @NonNull TextView breastMilk, @NonNull TextView count, @NonNull TextView formula,
            @NonNull Guideline guidelineH, @NonNull Guideline guidelineV,
            @NonNull ImageView icBreastMilk, @NonNull ImageView icFormula,
            @NonNull EndTimeLayoutBinding layoutEndTime,
            @NonNull LayoutStartTimeBinding layoutStartTime, @NonNull View line1, @NonNull View line2,
            @NonNull View line3, @NonNull View splitLine) {
        this.rootView = rootView;
        this.bottleUnit = bottleUnit;
        this.breastMilk = breastMilk;
        this.count = count;
        this.formula = formula;
        this.guidelineH = guidelineH;
        this.guidelineV = guidelineV;
        this.icBreastMilk = icBreastMilk;
        this.icFormula = icFormula;
        this.layoutEndTime = layoutEndTime;
        this.layoutStartTime = layoutStartTime;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.splitLine = splitLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent: nothing is attached and the root gets no layout params from a
     * parent.
     */
    @NonNull
    public static LayoutEatBottleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEatBottleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root, not the parent. The
        // parent still supplies layout params. Attaching happens through addView only when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_eat_bottle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEatBottleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Lookups run in field order, and any null breaks to the throw with id left on the failing
        // id. For example, if count and split_line were both absent, count would be named.
        missingId: {
            id = R.id.bottle_unit;
            TextView bottleUnit = rootView.findViewById(id);
            if (bottleUnit == null) {
                break missingId;
            }

            id = R.id.breast_milk;
            TextView breastMilk = rootView.findViewById(id);
            if (breastMilk == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = rootView.findViewById(id);
            if (count == null) {
                break missingId;
            }

            id = R.id.formula;
            TextView formula = rootView.findViewById(id);
            if (formula == null) {
                break missingId;
            }

            id = R.id.guideline_h;
            Guideline guidelineH = rootView.findViewById(id);
            if (guidelineH == null) {
                break missingId;
            }

            id = R.id.guideline_v;
            Guideline guidelineV = rootView.findViewById(id);
            if (guidelineV == null) {
                break missingId;
            }

            id = R.id.ic_breast_milk;
            ImageView icBreastMilk = rootView.findViewById(id);
            if (icBreastMilk == null) {
                break missingId;
            }

            id = R.id.ic_formula;
            ImageView icFormula = rootView.findViewById(id);
            if (icFormula == null) {
                break missingId;
            }

            id = R.id.layout_end_time;
            View layoutEndTime = rootView.findViewById(id);
            if (layoutEndTime == null) {
                break missingId;
            }
            // Only the include's root is checked here; it is then wrapped by
            // EndTimeLayoutBinding.bind before the start-time include is looked up.
            EndTimeLayoutBinding binding_layoutEndTime = EndTimeLayoutBinding.bind(layoutEndTime);

            id = R.id.layout_start_time;
            View layoutStartTime = rootView.findViewById(id);
            if (layoutStartTime == null) {
                break missingId;
            }
            // The start-time include is handled the same way, under the same layout_start_time id
            // that ActivityPlayBinding uses.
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

            id = R.id.split_line;
            View splitLine = rootView.findViewById(id);
            if (splitLine == null) {
                break missingId;
            }

            // The cast throws ClassCastException on any other root type, but only after every id
            // above has been found.
            return new LayoutEatBottleBinding((ConstraintLayout) rootView, bottleUnit, breastMilk,
                    count, formula, guidelineH, guidelineV, icBreastMilk, icFormula,
                    binding_layoutEndTime, binding_layoutStartTime, line1, line2, line3, splitLine);
        }
        // Reached only by a break; getResourceName turns the failed id into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
