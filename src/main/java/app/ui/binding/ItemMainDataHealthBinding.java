/*
 * Holds the views of a card layout whose root is a MaterialCardView. The card has an add button, a
 * title, an icon, a last-time text, three guidelines and a detail-list button. It also has event
 * and temperature texts, each with its own title text. The inflate overloads create the tree and
 * call bind. bind resolves each child by id in sequence and either builds an instance or throws,
 * naming the first id not found. Nothing changes after construction, since every field is final.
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

public final class ItemMainDataHealthBinding implements ViewBinding {
    /**
     * Shares its object with cardView. getRoot exposes it with the MaterialCardView type.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final Button addButton;

    @NonNull
    public final TextView babyActionTitle;

    /**
     * Filled from the root view rather than from an id lookup, so it is never a separate child.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView event;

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
    public final TextView temperature;

    @NonNull
    public final TextView titleEvent;

    @NonNull
    public final TextView titleTemperature;

    @NonNull
    public final ImageButton toDetailList;

    /**
     * Several parameters are TextViews, such as event, temperature and their titles. A misordered
     * argument in bind would compile yet wire the wrong view, so keep the call in step with this
     * list.
     */
    private ItemMainDataHealthBinding(@NonNull MaterialCardView rootView, @NonNull Button addButton,
            @NonNull TextView babyActionTitle, @NonNull MaterialCardView cardView,
            @NonNull TextView event, @NonNull Guideline guideline25, @NonNull Guideline guideline50,
            @NonNull Guideline guideline75, @NonNull ImageView iconBabyAction,
            @NonNull TextView lastTime, @NonNull TextView temperature, @NonNull TextView titleEvent,
            @NonNull TextView titleTemperature, @NonNull ImageButton toDetailList) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.babyActionTitle = babyActionTitle;
        this.cardView = cardView;
        this.event = event;
        this.guideline25 = guideline25;
        this.guideline50 = guideline50;
        this.guideline75 = guideline75;
        this.iconBabyAction = iconBabyAction;
        this.lastTime = lastTime;
        this.temperature = temperature;
        this.titleEvent = titleEvent;
        this.titleTemperature = titleTemperature;
        this.toDetailList = toDetailList;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainDataHealthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMainDataHealthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_main_data_health, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMainDataHealthBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // The first missing id in the sequence below is the one reported. If event and temperature
        // are both absent, the error names event.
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

            // The cast happens after add and baby_action_title are found but before event is
            // looked up. A root of another type throws ClassCastException at this point.
            MaterialCardView cardView = (MaterialCardView) rootView;

            id = R.id.event;
            TextView event = rootView.findViewById(id);
            if (event == null) {
                break missingId;
            }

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

            id = R.id.temperature;
            TextView temperature = rootView.findViewById(id);
            if (temperature == null) {
                break missingId;
            }

            id = R.id.title_event;
            TextView titleEvent = rootView.findViewById(id);
            if (titleEvent == null) {
                break missingId;
            }

            id = R.id.title_temperature;
            TextView titleTemperature = rootView.findViewById(id);
            if (titleTemperature == null) {
                break missingId;
            }

            id = R.id.to_detail_list;
            ImageButton toDetailList = rootView.findViewById(id);
            if (toDetailList == null) {
                break missingId;
            }

            // cardView and the cast root are the same object.
            return new ItemMainDataHealthBinding((MaterialCardView) rootView, addButton,
                    babyActionTitle, cardView, event, guideline25, guideline50, guideline75,
                    iconBabyAction, lastTime, temperature, titleEvent, titleTemperature,
                    toDetailList);
        }
        // getResourceName yields the package:type/entry name of whichever id was last assigned
        // before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
