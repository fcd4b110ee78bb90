/*
 * Holds typed references to the views of one item_health_list card: a chip group, content and date
 * texts, event, thermometer and photo images, a temperature text, and the card itself. The inflate
 * overloads create the card and hand it to bind. bind looks up each id in a fixed order and
 * throws, naming the first one missing, before it builds the instance. healthItem and the private
 * root are the same MaterialCardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.dortabex.baby.R;

public final class ItemHealthListBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView date;

    /**
     * Not found by id: bind takes it from the root, so it is the same object getRoot returns.
     */
    @NonNull
    public final MaterialCardView healthItem;

    @NonNull
    public final ImageView ivEvent;

    @NonNull
    public final ImageView ivThermometer;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final TextView temperature;

    private ItemHealthListBinding(@NonNull MaterialCardView rootView, @NonNull ChipGroup chipGroup,
            @NonNull TextView content, @NonNull TextView date,
            @NonNull MaterialCardView healthItem, @NonNull ImageView ivEvent,
            @NonNull ImageView ivThermometer, @NonNull ImageView photo,
            @NonNull TextView temperature) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.content = content;
        this.date = date;
        this.healthItem = healthItem;
        this.ivEvent = ivEvent;
        this.ivThermometer = ivThermometer;
        this.photo = photo;
        this.temperature = temperature;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHealthListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static ItemHealthListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the card itself, while the parent, if
        // given, supplies its layout params. Attaching is left to the addView step.
        View root = inflater.inflate(R.layout.item_health_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHealthListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks here to the throw with id holding the failing id. chip_group
        // is checked first, so a card lacking both chip_group and temperature reports chip_group.
        missingId: {
            id = R.id.chip_group;
            ChipGroup chipGroup = rootView.findViewById(id);
            if (chipGroup == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            // A root that is not a MaterialCardView throws ClassCastException here, but only after
            // chip_group, content and date have all been found.
            MaterialCardView healthItem = (MaterialCardView) rootView;

            id = R.id.iv_event;
            ImageView ivEvent = rootView.findViewById(id);
            if (ivEvent == null) {
                break missingId;
            }

            id = R.id.iv_thermometer;
            ImageView ivThermometer = rootView.findViewById(id);
            if (ivThermometer == null) {
                break missingId;
            }

            id = R.id.photo;
            ImageView photo = rootView.findViewById(id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.temperature;
            TextView temperature = rootView.findViewById(id);
            if (temperature == null) {
                break missingId;
            }

            return new ItemHealthListBinding((MaterialCardView) rootView, chipGroup, content, date,
                    healthItem, ivEvent, ivThermometer, photo, temperature);
        }
        // Only reached by a break; puts the failed id's resource name into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
