/*
 * Gives typed access to a MotionLayout containing twelve action text views, two of which are named
 * blank. It also holds texts for days and name, a profile image, two plain-View borders and a
 * guideline. The inflate overloads build the tree and call bind. bind resolves each child by id in
 * a fixed order and throws as soon as one is missing, naming that id. Otherwise it passes all the
 * views to the private constructor. The root appears twice, as the private rootView and the public
 * motionLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class LayoutMainMenuBinding implements ViewBinding {
    /**
     * Same object as motionLayout; getRoot returns it typed as MotionLayout.
     */
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final TextView actionBathe;

    @NonNull
    public final TextView actionBlank1;

    @NonNull
    public final TextView actionBlank2;

    @NonNull
    public final TextView actionDiaper;

    @NonNull
    public final TextView actionEat;

    @NonNull
    public final TextView actionGrowth;

    @NonNull
    public final TextView actionHealth;

    @NonNull
    public final TextView actionMoment;

    @NonNull
    public final TextView actionPlay;

    @NonNull
    public final TextView actionPumping;

    @NonNull
    public final TextView actionSleep;

    @NonNull
    public final TextView actionTeeth;

    @NonNull
    public final TextView babyDays;

    @NonNull
    public final TextView babyName;

    @NonNull
    public final ImageView babyProfile;

    /**
     * Typed as plain View, so only View methods are reachable without a cast. The lookup for this
     * field accepts whatever view class sits at its id.
     */
    @NonNull
    public final View babyProfileBorder1;

    @NonNull
    public final View babyProfileBorder2;

    @NonNull
    public final Guideline guideline50;

    /**
     * Not looked up by id. bind assigns the root itself, so callers can reach the MotionLayout
     * through a public field.
     */
    @NonNull
    public final MotionLayout motionLayout;

    /**
     * Fourteen parameters are TextViews. A swapped argument in the call from bind compiles
     * silently and connects the wrong view, so keep the order matched to this list.
     */
    private LayoutMainMenuBinding(@NonNull MotionLayout rootView, @NonNull TextView actionBathe,
            @NonNull TextView actionBlank1, @NonNull TextView actionBlank2,
            @NonNull TextView actionDiaper, @NonNull TextView actionEat,
            @NonNull TextView actionGrowth, @NonNull TextView actionHealth,
            @NonNull TextView actionMoment, @NonNull TextView actionPlay,
            @NonNull TextView actionPumping, @NonNull TextView actionSleep,
            @NonNull TextView actionTeeth, @NonNull TextView babyDays, @NonNull TextView babyName,
            @NonNull ImageView babyProfile, @NonNull View babyProfileBorder1,
            @NonNull View babyProfileBorder2, @NonNull Guideline guideline50,
            @NonNull MotionLayout motionLayout) {
        this.rootView = rootView;
        this.actionBathe = actionBathe;
        this.actionBlank1 = actionBlank1;
        this.actionBlank2 = actionBlank2;
        this.actionDiaper = actionDiaper;
        this.actionEat = actionEat;
        this.actionGrowth = actionGrowth;
        this.actionHealth = actionHealth;
        this.actionMoment = actionMoment;
        this.actionPlay = actionPlay;
        this.actionPumping = actionPumping;
        this.actionSleep = actionSleep;
        this.actionTeeth = actionTeeth;
        this.babyDays = babyDays;
        this.babyName = babyName;
        this.babyProfile = babyProfile;
        this.babyProfileBorder1 = babyProfileBorder1;
        this.babyProfileBorder2 = babyProfileBorder2;
        this.guideline50 = guideline50;
        this.motionLayout = motionLayout;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_main_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMainMenuBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Lookups follow the order below, so the earliest gap is reported. If action_eat and
        // baby_name are both missing, the message names action_eat.
        missingId: {
            id = R.id.action_bathe;
            // Assigning a lookup result to TextView casts it. A view of another class at this id
            // throws ClassCastException instead of breaking out of the block.
            TextView actionBathe = rootView.findViewById(id);
            if (actionBathe == null) {
                break missingId;
            }

            id = R.id.action_blank_1;
            TextView actionBlank1 = rootView.findViewById(id);
            if (actionBlank1 == null) {
                break missingId;
            }

            id = R.id.action_blank_2;
            TextView actionBlank2 = rootView.findViewById(id);
            if (actionBlank2 == null) {
                break missingId;
            }

            id = R.id.action_diaper;
            TextView actionDiaper = rootView.findViewById(id);
            if (actionDiaper == null) {
                break missingId;
            }

            id = R.id.action_eat;
            TextView actionEat = rootView.findViewById(id);
            if (actionEat == null) {
                break missingId;
            }

            id = R.id.action_growth;
            TextView actionGrowth = rootView.findViewById(id);
            if (actionGrowth == null) {
                break missingId;
            }

            id = R.id.action_health;
            TextView actionHealth = rootView.findViewById(id);
            if (actionHealth == null) {
                break missingId;
            }

            id = R.id.action_moment;
            TextView actionMoment = rootView.findViewById(id);
            if (actionMoment == null) {
                break missingId;
            }

            id = R.id.action_play;
            TextView actionPlay = rootView.findViewById(id);
            if (actionPlay == null) {
                break missingId;
            }

            id = R.id.action_pumping;
            TextView actionPumping = rootView.findViewById(id);
            if (actionPumping == null) {
                break missingId;
            }

            id = R.id.action_sleep;
            TextView actionSleep = rootView.findViewById(id);
            if (actionSleep == null) {
                break missingId;
            }

            id = R.id.action_teeth;
            TextView actionTeeth = rootView.findViewById(id);
            if (actionTeeth == null) {
                break missingId;
            }

            id = R.id.baby_days;
            TextView babyDays = rootView.findViewById(id);
            if (babyDays == null) {
                break missingId;
            }

            id = R.id.baby_name;
            TextView babyName = rootView.findViewById(id);
            if (babyName == null) {
                break missingId;
            }

            id = R.id.baby_profile;
            ImageView babyProfile = rootView.findViewById(id);
            if (babyProfile == null) {
                break missingId;
            }

            // Because the local is typed View, any view class at this id is accepted. Only a
            // missing view leads to the break.
            id = R.id.baby_profile_border_1;
            View babyProfileBorder1 = rootView.findViewById(id);
            if (babyProfileBorder1 == null) {
                break missingId;
            }

            id = R.id.baby_profile_border_2;
            View babyProfileBorder2 = rootView.findViewById(id);
            if (babyProfileBorder2 == null) {
                break missingId;
            }

            id = R.id.guideline_50;
            Guideline guideline50 = rootView.findViewById(id);
            if (guideline50 == null) {
                break missingId;
            }

            // The cast runs only after every lookup has succeeded. A root that is not a
            // MotionLayout throws ClassCastException only when all the children were found.
            MotionLayout motionLayout = (MotionLayout) rootView;

            // The root is passed twice, as rootView and motionLayout, so both fields refer to one
            // object.
            return new LayoutMainMenuBinding((MotionLayout) rootView, actionBathe, actionBlank1,
                    actionBlank2, actionDiaper, actionEat, actionGrowth, actionHealth, actionMoment,
                    actionPlay, actionPumping, actionSleep, actionTeeth, babyDays, babyName,
                    babyProfile, babyProfileBorder1, babyProfileBorder2, guideline50, motionLayout);
        }
        // The message holds the id's full resource name, for example one ending in id/guideline_50
        // when that was the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
