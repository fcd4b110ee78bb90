/*
 * Wraps the views of the activity_baby_info layout in one object, so callers reach each child
 * through a typed field instead of repeated findViewById calls. Either inflate method builds the
 * layout and hands the new root to bind. bind looks up each required child by id, wraps
 * toolbar_layout in a TransparentToolbarBinding and passes everything to the private constructor.
 * A binding exists only when every lookup succeeded; the first absent id stops the search and is
 * reported in a NullPointerException. The object keeps only final view references, and getRoot
 * supplies the top ConstraintLayout to set as content or add to a container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

/**
 * Implements the androidx ViewBinding contract, whose getRoot returns the outermost view;
 * instances come only from bind, since the constructor is private.
 */
public final class ActivityBabyInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View babyProfileBg;

    @NonNull
    public final LinearLayout bottomBg;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ConstraintLayout itemBirthday;

    @NonNull
    public final ConstraintLayout itemBloodType;

    @NonNull
    public final ConstraintLayout itemGender;

    @NonNull
    public final ConstraintLayout itemHeight;

    @NonNull
    public final ConstraintLayout itemNickname;

    @NonNull
    public final ConstraintLayout itemWeight;

    @NonNull
    public final ImageView ivBirthday;

    @NonNull
    public final ImageView ivBloodType;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final ImageView ivHeight;

    @NonNull
    public final ImageView ivNickname;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final ImageView ivWeight;

    /**
     * Holds a nested binding rather than a raw view, so the toolbar's own children are reached
     * through this object's fields.
     */
    @NonNull
    public final TransparentToolbarBinding toolbarLayout;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final TextView topNickname;

    @NonNull
    public final TextView tvBirthday;

    @NonNull
    public final TextView tvBloodType;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvGrowUpDays;

    @NonNull
    public final TextView tvHeight;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvWeight;

    /**
     * Only stores references and checks nothing, so the non-null promise on each field rests on
     * bind having tested every lookup before calling it.
     */
    private ActivityBabyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View babyProfileBg,
            @NonNull LinearLayout bottomBg, @NonNull Guideline guideline,
            @NonNull ConstraintLayout itemBirthday, @NonNull ConstraintLayout itemBloodType,
            @NonNull ConstraintLayout itemGender, @NonNull ConstraintLayout itemHeight,
            @NonNull ConstraintLayout itemNickname, @NonNull ConstraintLayout itemWeight,
            @NonNull ImageView ivBirthday, @NonNull ImageView ivBloodType,
            @NonNull ImageView ivGender, @NonNull ImageView ivHeight, @NonNull ImageView ivNickname,
            @NonNull ImageView ivProfile, @NonNull ImageView ivWeight,
            @NonNull TransparentToolbarBinding toolbarLayout, @NonNull ImageView topImage,
            @NonNull TextView topNickname, @NonNull TextView tvBirthday,
            @NonNull TextView tvBloodType, @NonNull TextView tvGender,
            @NonNull TextView tvGrowUpDays, @NonNull TextView tvHeight,
            @NonNull TextView tvNickname, @NonNull TextView tvWeight) {
        this.rootView = rootView;
        this.babyProfileBg = babyProfileBg;
        this.bottomBg = bottomBg;
        this.guideline = guideline;
        this.itemBirthday = itemBirthday;
        this.itemBloodType = itemBloodType;
        this.itemGender = itemGender;
        this.itemHeight = itemHeight;
        this.itemNickname = itemNickname;
        this.itemWeight = itemWeight;
        this.ivBirthday = ivBirthday;
        this.ivBloodType = ivBloodType;
        this.ivGender = ivGender;
        this.ivHeight = ivHeight;
        this.ivNickname = ivNickname;
        this.ivProfile = ivProfile;
        this.ivWeight = ivWeight;
        this.toolbarLayout = toolbarLayout;
        this.topImage = topImage;
        this.topNickname = topNickname;
        this.tvBirthday = tvBirthday;
        this.tvBloodType = tvBloodType;
        this.tvGender = tvGender;
        this.tvGrowUpDays = tvGrowUpDays;
        this.tvHeight = tvHeight;
        this.tvNickname = tvNickname;
        this.tvWeight = tvWeight;
    }

    /**
     * Returns the same ConstraintLayout that bind received, so changes made through it show in the
     * live layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no container to build
     * LayoutParams from, and the caller must attach getRoot itself, for example with
     * setContentView.
     */
    @NonNull
    public static ActivityBabyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it; when
     * false, parent only supplies LayoutParams for the new root.
     */
    @NonNull
    public static ActivityBabyInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so the call returns the layout root
        // itself; with true the inflater would return parent, and bind would then search from
        // parent and cast it.
        View root = inflater.inflate(R.layout.activity_baby_info, parent, false);
        // The view is added after inflation and before binding, so the root is already in parent's
        // hierarchy when its children are looked up.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in field order and each one leaves the labeled block on null, so the reported id
     * is the first one absent in that order, not every missing one.
     */
    @NonNull
    public static ActivityBabyInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any break skips the return and resumes after the block, where id still holds the id that
        // failed; the block cannot finish normally because it ends in a return.
        missingId: {
            id = R.id.baby_profile_bg;
            View babyProfileBg = rootView.findViewById(id);
            if (babyProfileBg == null) {
                break missingId;
            }

            id = R.id.bottom_bg;
            LinearLayout bottomBg = rootView.findViewById(id);
            if (bottomBg == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.item_birthday;
            ConstraintLayout itemBirthday = rootView.findViewById(id);
            if (itemBirthday == null) {
                break missingId;
            }

            id = R.id.item_blood_type;
            ConstraintLayout itemBloodType = rootView.findViewById(id);
            if (itemBloodType == null) {
                break missingId;
            }

            id = R.id.item_gender;
            ConstraintLayout itemGender = rootView.findViewById(id);
            if (itemGender == null) {
                break missingId;
            }

            id = R.id.item_height;
            ConstraintLayout itemHeight = rootView.findViewById(id);
            if (itemHeight == null) {
                break missingId;
            }

            id = R.id.item_nickname;
            ConstraintLayout itemNickname = rootView.findViewById(id);
            if (itemNickname == null) {
                break missingId;
            }

            id = R.id.item_weight;
            ConstraintLayout itemWeight = rootView.findViewById(id);
            if (itemWeight == null) {
                break missingId;
            }

            id = R.id.iv_birthday;
            ImageView ivBirthday = rootView.findViewById(id);
            if (ivBirthday == null) {
                break missingId;
            }

            id = R.id.iv_blood_type;
            ImageView ivBloodType = rootView.findViewById(id);
            if (ivBloodType == null) {
                break missingId;
            }

            id = R.id.iv_gender;
            ImageView ivGender = rootView.findViewById(id);
            if (ivGender == null) {
                break missingId;
            }

            id = R.id.iv_height;
            ImageView ivHeight = rootView.findViewById(id);
            if (ivHeight == null) {
                break missingId;
            }

            id = R.id.iv_nickname;
            ImageView ivNickname = rootView.findViewById(id);
            if (ivNickname == null) {
                break missingId;
            }

            id = R.id.iv_profile;
            ImageView ivProfile = rootView.findViewById(id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.iv_weight;
            ImageView ivWeight = rootView.findViewById(id);
            if (ivWeight == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            View toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // The include is bound right after its lookup, so any exception from
            // TransparentToolbarBinding.bind surfaces before top_image and the later ids are
            // searched.
            TransparentToolbarBinding binding_toolbarLayout = TransparentToolbarBinding.bind(toolbarLayout);

            id = R.id.top_image;
            ImageView topImage = rootView.findViewById(id);
            if (topImage == null) {
                break missingId;
            }

            id = R.id.top_nickname;
            TextView topNickname = rootView.findViewById(id);
            if (topNickname == null) {
                break missingId;
            }

            id = R.id.tv_birthday;
            TextView tvBirthday = rootView.findViewById(id);
            if (tvBirthday == null) {
                break missingId;
            }

            id = R.id.tv_blood_type;
            TextView tvBloodType = rootView.findViewById(id);
            if (tvBloodType == null) {
                break missingId;
            }

            id = R.id.tv_gender;
            TextView tvGender = rootView.findViewById(id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tv_grow_up_days;
            TextView tvGrowUpDays = rootView.findViewById(id);
            if (tvGrowUpDays == null) {
                break missingId;
            }

            id = R.id.tv_height;
            TextView tvHeight = rootView.findViewById(id);
            if (tvHeight == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_weight;
            TextView tvWeight = rootView.findViewById(id);
            if (tvWeight == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The cast of rootView happens only
            // here, so a layout root that is not a ConstraintLayout throws ClassCastException at
            // this point.
            return new ActivityBabyInfoBinding((ConstraintLayout) rootView, babyProfileBg, bottomBg,
                    guideline, itemBirthday, itemBloodType, itemGender, itemHeight, itemNickname,
                    itemWeight, ivBirthday, ivBloodType, ivGender, ivHeight, ivNickname, ivProfile,
                    ivWeight, binding_toolbarLayout, topImage, topNickname, tvBirthday, tvBloodType,
                    tvGender, tvGrowUpDays, tvHeight, tvNickname, tvWeight);
        }
        // getResourceName turns the numeric id into its full name of the form package:id/entry.
        // For example, if tv_grow_up_days is absent but every earlier id is present, the message
        // ends in :id/tv_grow_up_days.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout that does not match this class; callers never receive a partial
        // binding, so they need no null checks on the fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
