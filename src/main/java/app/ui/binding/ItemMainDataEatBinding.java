/*
 * Holds the views of a card layout whose root is a MaterialCardView. The card has an add button, a
 * title, an icon, a last-time text, three guidelines and a detail-list button. It also has the
 * texts bottle, breast and solid, each paired with a title text. Either inflate overload builds
 * the tree and hands its root to bind. bind finds each child by id in a fixed order and throws at
 * the first one absent. Otherwise it passes every view to the private constructor. All fields are
 * final and set once, so an instance keeps the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.dortabex.baby.R;

public final class ItemMainDataEatBinding implements ViewBinding {
    /**
     * This is the same object as cardView, and getRoot returns it typed as MaterialCardView rather
     * than plain View.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Button addButton;

    @NonNull
    public final TextView babyActionTitle;

    @NonNull
    public final TextView bottle;

    @NonNull
    public final TextView breast;

    /**
     * This view is not looked up by id. bind fills it with the root view itself, so it always
     * equals rootView.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final Guideline guideline25;

    @NonNull
    public final Guideline guideline50;

    @NonNull
    public final Guideline guideline75;

    @NonNull
    public final ImageView iconBabyAction;

    @NonNull
    public final TextView lastTime;

    @NonNull
    public final TextView solid;

    @NonNull
    public final TextView titleBottle;

    @NonNull
    public final TextView titleBreast;

    @NonNull
    public final TextView titleSolid;

    @NonNull
    public final ImageButton toDetailList;

    /**
     * Nine parameters share the TextView type. Swapping two of them in the call inside bind still
     * compiles but binds the wrong views, so the argument order must match this list.
     */
    private ItemMainDataEatBinding(@NonNull MaterialCardView rootView, @NonNull Button addButton,
            @NonNull TextView babyActionTitle, @NonNull TextView bottle, @NonNull TextView breast,
            @NonNull MaterialCardView cardView, @NonNull Guideline guideline25,
            @NonNull Guideline guideline50, @NonNull Guideline guideline75,
            @NonNull ImageView iconBabyAction, @NonNull TextView lastTime, @NonNull TextView solid,
            @NonNull TextView titleBottle, @NonNull TextView titleBreast,
            @NonNull TextView titleSolid, @NonNull ImageButton toDetailList) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.babyActionTitle = babyActionTitle;
        this.bottle = bottle;
        this.breast = breast;
        this.cardView = cardView;
        this.guideline25 = guideline25;
        this.guideline50 = guideline50;
        this.guideline75 = guideline75;
        this.iconBabyAction = iconBabyAction;
        this.lastTime = lastTime;
        this.solid = solid;
        this.titleBottle = titleBottle;
        this.titleBreast = titleBreast;
        this.titleSolid = titleSolid;
        this.toDetailList = toDetailList;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainDataEatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainDataEatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_main_data_eat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainDataEatBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Lookups run in the order below, so the first gap wins. If both bottle and solid are
        // absent, the message names bottle.
        missingId: {
            id = R.id.add;
            Button addButton = rootView.findViewById(id);
            if (addButton == null) {
                break missingId;
            }

            id = R.id.baby_action_title;
            TextView babyActionTitle = rootView.findViewById(id);
            if (babyActionTitle == null) {
                break missingId;
            }

            id = R.id.bottle;
            TextView bottle = rootView.findViewById(id);
            if (bottle == null) {
                break missingId;
            }

            id = R.id.breast;
            TextView breast = rootView.findViewById(id);
            if (breast == null) {
                break missingId;
            }

            // This cast runs before the guideline lookups. A root that is not a MaterialCardView
            // therefore throws ClassCastException here, even if a later id is also absent.
            MaterialCardView cardView = (MaterialCardView) rootView;

            id = R.id.guideline_25;
            Guideline guideline25 = rootView.findViewById(id);
            if (guideline25 == null) {
                break missingId;
            }

            id = R.id.guideline_50;
            Guideline guideline50 = rootView.findViewById(id);
            if (guideline50 == null) {
                break missingId;
            }

            id = R.id.guideline_75;
            Guideline guideline75 = rootView.findViewById(id);
            if (guideline75 == null) {
                break missingId;
            }

            id = R.id.icon_baby_action;
            ImageView iconBabyAction = rootView.findViewById(id);
            if (iconBabyAction == null) {
                break missingId;
            }

            id = R.id.last_time;
            TextView lastTime = rootView.findViewById(id);
            if (lastTime == null) {
                break missingId;
            }

            id = R.id.solid;
            TextView solid = rootView.findViewById(id);
            if (solid == null) {
                break missingId;
            }

            id = R.id.title_bottle;
            TextView titleBottle = rootView.findViewById(id);
            if (titleBottle == null) {
                break missingId;
            }

            id = R.id.title_breast;
            TextView titleBreast = rootView.findViewById(id);
            if (titleBreast == null) {
                break missingId;
            }

            id = R.id.title_solid;
            TextView titleSolid = rootView.findViewById(id);
            if (titleSolid == null) {
                break missingId;
            }

            id = R.id.to_detail_list;
            ImageButton toDetailList = rootView.findViewById(id);
            if (toDetailList == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as cardView, so both fields point at one
            // object.
            return new ItemMainDataEatBinding((MaterialCardView) rootView, addButton,
                    babyActionTitle, bottle, breast, cardView, guideline25, guideline50, guideline75,
                    iconBabyAction, lastTime, solid, titleBottle, titleBreast, titleSolid,
                    toDetailList);
        }
        // The message carries the full resource name, for example ending in id/title_solid when
        // that lookup was the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
