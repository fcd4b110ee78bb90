/*
 * Holds direct references to the views of the item_main_data_breast_pump card so callers can skip
 * repeated lookups. The card's root is a MaterialCardView, and the binding keeps fifteen public
 * view references. Callers either use an inflate overload, which lays out the layout and then
 * calls bind, or call bind on a view that is already inflated. bind resolves every child by ID in
 * a fixed order and stops at the first one it cannot find, throwing with that view's resource
 * name. A binding therefore only exists when all its references are non-null. Once built, nothing
 * in it changes.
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

public final class BreastPumpDataItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as cardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button add;

  @NonNull
  public final TextView babyActionTitle;

  /**
   * Not looked up by ID: bind casts the root itself, so this always refers to the same card as
   * rootView.
   */
  @NonNull
  public final MaterialCardView cardView;

  /**
   * The three guidelines are only checked for presence here; this class never reads or moves them.
   */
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
  public final TextView left;

  @NonNull
  public final TextView right;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleRight;

  @NonNull
  public final TextView titleTotal;

  @NonNull
  public final ImageButton toDetailList;

  @NonNull
  public final TextView total;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views that have
   * already passed their null checks.
   */
  private BreastPumpDataItemBinding(@NonNull MaterialCardView rootView, @NonNull Button add,
      @NonNull TextView babyActionTitle, @NonNull MaterialCardView cardView,
      @NonNull Guideline guideline25, @NonNull Guideline guideline50,
      @NonNull Guideline guideline75, @NonNull ImageView iconBabyAction,
      @NonNull TextView lastTime, @NonNull TextView left, @NonNull TextView right,
      @NonNull TextView titleLeft, @NonNull TextView titleRight, @NonNull TextView titleTotal,
      @NonNull ImageButton toDetailList, @NonNull TextView total) {
    this.rootView = rootView;
    this.add = add;
    this.babyActionTitle = babyActionTitle;
    this.cardView = cardView;
    this.guideline25 = guideline25;
    this.guideline50 = guideline50;
    this.guideline75 = guideline75;
    this.iconBabyAction = iconBabyAction;
    this.lastTime = lastTime;
    this.left = left;
    this.right = right;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.titleTotal = titleTotal;
    this.toDetailList = toDetailList;
    this.total = total;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot resolve the layout's root layout parameters against a
   * container, and the card stays detached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static BreastPumpDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreastPumpDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from the parent while
    // leaving attachment to the step below. attachToParent true with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.item_main_data_breast_pump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before the null test, so when a break leaves the labeled
   * block, id still names the view that was missing. For example, a layout lacking to_detail_list
   * passes twelve checks and then throws with that ID's resource name. Lookups run in field order,
   * so when several views are absent only the first is reported. A view with a matching ID but the
   * wrong class fails with ClassCastException at its assignment instead.
   */
  @NonNull
  public static BreastPumpDataItemBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.add;
      Button add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.baby_action_title;
      TextView babyActionTitle = rootView.findViewById(id);
      if (babyActionTitle == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after add and
      // baby_action_title have already been found.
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

      id = R.id.left;
      TextView left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title_left;
      TextView titleLeft = rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_right;
      TextView titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.title_total;
      TextView titleTotal = rootView.findViewById(id);
      if (titleTotal == null) {
        break missingId;
      }

      id = R.id.to_detail_list;
      ImageButton toDetailList = rootView.findViewById(id);
      if (toDetailList == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and cardView point at one card.
      return new BreastPumpDataItemBinding((MaterialCardView) rootView, add, babyActionTitle,
          cardView, guideline25, guideline50, guideline75, iconBabyAction, lastTime, left, right,
          titleLeft, titleRight, titleTotal, toDetailList, total);
    }
    // Reached only by a break out of the block above; getResourceName returns the full
    // package:id/name form, so the message identifies the exact missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
