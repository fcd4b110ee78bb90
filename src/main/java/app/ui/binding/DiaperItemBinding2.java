/*
 * Gives typed access to the views of the item_main_data_diaper layout, whose root is a
 * MaterialCardView. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child by ID and stops at the first one absent, throwing a
 * NullPointerException that names it. Found views reach the public final fields only through the
 * private constructor, so a binding holds no null view, and getRoot returns the card that is also
 * exposed as cardView.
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

public final class DiaperItemBinding2 implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView babyActionTitle;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView color;

  @NonNull
  public final TextView colorNull;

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
  public final TextView state;

  @NonNull
  public final TextView titleColor;

  @NonNull
  public final TextView titleState;

  @NonNull
  public final ImageButton toDetailList;

  private DiaperItemBinding2(@NonNull MaterialCardView rootView, @NonNull Button add,
      @NonNull TextView babyActionTitle, @NonNull MaterialCardView cardView,
      @NonNull ImageView color, @NonNull TextView colorNull, @NonNull Guideline guideline25,
      @NonNull Guideline guideline50, @NonNull Guideline guideline75,
      @NonNull ImageView iconBabyAction, @NonNull TextView lastTime, @NonNull TextView state,
      @NonNull TextView titleColor, @NonNull TextView titleState, @NonNull ImageButton toDetailList) {
    this.rootView = rootView;
    this.addButton = add;
    this.babyActionTitle = babyActionTitle;
    this.cardView = cardView;
    this.color = color;
    this.colorNull = colorNull;
    this.guideline25 = guideline25;
    this.guideline50 = guideline50;
    this.guideline75 = guideline75;
    this.iconBabyAction = iconBabyAction;
    this.lastTime = lastTime;
    this.state = state;
    this.titleColor = titleColor;
    this.titleState = titleState;
    this.toDetailList = toDetailList;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaperItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflated root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaperItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done separately so that
    // bind receives the layout's own root rather than the parent. When attachToParent is true the
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_main_data_diaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaperItemBinding2 bind(@NonNull View rootView) {
    // Each step stores its ID in id before the lookup, so after a break id still names the missing
    // view. The success path returns from inside the block, so the code after it runs only when a
    // lookup failed.
    int id;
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

      // The root must itself be a MaterialCardView, or this cast throws ClassCastException, but
      // only after add and baby_action_title have been found.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.color;
      ImageView color = rootView.findViewById(id);
      if (color == null) {
        break missingId;
      }

      id = R.id.color_null;
      TextView colorNull = rootView.findViewById(id);
      if (colorNull == null) {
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

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.title_color;
      TextView titleColor = rootView.findViewById(id);
      if (titleColor == null) {
        break missingId;
      }

      id = R.id.title_state;
      TextView titleState = rootView.findViewById(id);
      if (titleState == null) {
        break missingId;
      }

      id = R.id.to_detail_list;
      ImageButton toDetailList = rootView.findViewById(id);
      if (toDetailList == null) {
        break missingId;
      }

      return new DiaperItemBinding2((MaterialCardView) rootView, addButton, babyActionTitle,
          cardView, color, colorNull, guideline25, guideline50, guideline75, iconBabyAction,
          lastTime, state, titleColor, titleState, toDetailList);
    }
    // getResourceName turns the numeric ID into its resource name, so a missing color view is
    // reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
