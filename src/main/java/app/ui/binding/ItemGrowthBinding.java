/*
 * Holds typed references to the views of one item_growth card: value texts for days, weight,
 * height, head and foot with their unit labels, a date text, divider views, and the card itself.
 * The inflate overloads create the card and pass it to bind. bind finds each id in a fixed order
 * and throws, naming the first one missing. The root must be a MaterialCardView, which also fills
 * growthItem, so the card is reachable both through getRoot and as a public field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.dortabex.baby.R;

public final class ItemGrowthBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView babyDays;

    @NonNull
    public final TextView babyFoot;

    @NonNull
    public final TextView babyHead;

    @NonNull
    public final TextView babyHeight;

    @NonNull
    public final TextView babyWeight;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView footUnit;

    /**
     * Same object as rootView; bind takes it from the root itself instead of finding it by id.
     */
    @NonNull
    public final MaterialCardView growthItem;

    @NonNull
    public final TextView headUnit;

    @NonNull
    public final TextView heightUnit;

    @NonNull
    public final View middleH;

    @NonNull
    public final View middleV;

    @NonNull
    public final View splitLine;

    @NonNull
    public final TextView weightUnit;

    private ItemGrowthBinding(@NonNull MaterialCardView rootView, @NonNull TextView babyDays,
            @NonNull TextView babyFoot, @NonNull TextView babyHead, @NonNull TextView babyHeight,
            @NonNull TextView babyWeight, @NonNull TextView dateText, @NonNull TextView footUnit,
            @NonNull MaterialCardView growthItem, @NonNull TextView headUnit,
            @NonNull TextView heightUnit, @NonNull View middleH, @NonNull View middleV,
            @NonNull View splitLine, @NonNull TextView weightUnit) {
        this.rootView = rootView;
        this.babyDays = babyDays;
        this.babyFoot = babyFoot;
        this.babyHead = babyHead;
        this.babyHeight = babyHeight;
        this.babyWeight = babyWeight;
        this.dateText = dateText;
        this.footUnit = footUnit;
        this.growthItem = growthItem;
        this.headUnit = headUnit;
        this.heightUnit = heightUnit;
        this.middleH = middleH;
        this.middleV = middleV;
        this.splitLine = splitLine;
        this.weightUnit = weightUnit;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Without a parent, LayoutInflater does not turn the card's layout width and height attributes
     * into layout params. Use the three-argument overload with a parent when those attributes must
     * apply.
     */
    @NonNull
    public static ItemGrowthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGrowthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the method returns the card, not the parent. Attaching is
        // left to addView below, which fails if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.item_growth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGrowthBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // A null lookup breaks to the throw below with id still on the failing id. Lookups follow
        // field order, so if foot_unit and weight_unit were both absent, foot_unit would be named.
        missingId: {
            id = R.id.baby_days;
            TextView babyDays = rootView.findViewById(id);
            if (babyDays == null) {
                break missingId;
            }

            id = R.id.baby_foot;
            TextView babyFoot = rootView.findViewById(id);
            if (babyFoot == null) {
                break missingId;
            }

            id = R.id.baby_head;
            TextView babyHead = rootView.findViewById(id);
            if (babyHead == null) {
                break missingId;
            }

            id = R.id.baby_height;
            TextView babyHeight = rootView.findViewById(id);
            if (babyHeight == null) {
                break missingId;
            }

            id = R.id.baby_weight;
            TextView babyWeight = rootView.findViewById(id);
            if (babyWeight == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.foot_unit;
            TextView footUnit = rootView.findViewById(id);
            if (footUnit == null) {
                break missingId;
            }

            // No lookup is made for the card; the root is cast directly. A root of another type
            // therefore throws ClassCastException here, after the first seven lookups have passed
            // and before the rest run.
            MaterialCardView growthItem = (MaterialCardView) rootView;

            id = R.id.head_unit;
            TextView headUnit = rootView.findViewById(id);
            if (headUnit == null) {
                break missingId;
            }

            id = R.id.height_unit;
            TextView heightUnit = rootView.findViewById(id);
            if (heightUnit == null) {
                break missingId;
            }

            id = R.id.middle_h;
            View middleH = rootView.findViewById(id);
            if (middleH == null) {
                break missingId;
            }

            id = R.id.middle_v;
            View middleV = rootView.findViewById(id);
            if (middleV == null) {
                break missingId;
            }

            id = R.id.split_line;
            View splitLine = rootView.findViewById(id);
            if (splitLine == null) {
                break missingId;
            }

            id = R.id.weight_unit;
            TextView weightUnit = rootView.findViewById(id);
            if (weightUnit == null) {
                break missingId;
            }

            // The cast is repeated for the private root field and cannot fail here, because the
            // same cast above already succeeded.
            return new ItemGrowthBinding((MaterialCardView) rootView, babyDays, babyFoot, babyHead,
                    babyHeight, babyWeight, dateText, footUnit, growthItem, headUnit, heightUnit,
                    middleH, middleV, splitLine, weightUnit);
        }
        // Reached only through a break; resolves the failed id to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
