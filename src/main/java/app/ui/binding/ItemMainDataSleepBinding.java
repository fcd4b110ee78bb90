/*
 * Gives typed access to the item_main_data_sleep card layout. Its root is a MaterialCardView
 * holding a button, an image button, an icon, eight text views and three guidelines. inflate
 * creates the tree and hands the root to bind, which resolves each child by id and stops at the
 * first absent one with a NullPointerException naming it. The card itself needs no lookup because
 * the root doubles as the cardView field, and a returned binding has every field set.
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

/**
 * 布局 item_main_data_sleep 的视图绑定。
 */
public final class ItemMainDataSleepBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView babyActionTitle;

  /**
   * Refers to the same object as the private root, so getRoot and cardView are interchangeable.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView endTime;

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
  public final TextView startTime;

  @NonNull
  public final TextView titleEnd;

  @NonNull
  public final TextView titleStart;

  @NonNull
  public final TextView titleTotal;

  @NonNull
  public final ImageButton toDetailList;

  @NonNull
  public final TextView total;

  /**
   * The first view parameter is named add but lands in addButton; arguments are matched by
   * position, so bind must pass them in this exact order.
   */
  private ItemMainDataSleepBinding(@NonNull MaterialCardView rootView, @NonNull Button add,
      @NonNull TextView babyActionTitle, @NonNull MaterialCardView cardView,
      @NonNull TextView endTime, @NonNull Guideline guideline25, @NonNull Guideline guideline50,
      @NonNull Guideline guideline75, @NonNull ImageView iconBabyAction,
      @NonNull TextView lastTime, @NonNull TextView startTime, @NonNull TextView titleEnd,
      @NonNull TextView titleStart, @NonNull TextView titleTotal, @NonNull ImageButton toDetailList,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.addButton = add;
    this.babyActionTitle = babyActionTitle;
    this.cardView = cardView;
    this.endTime = endTime;
    this.guideline25 = guideline25;
    this.guideline50 = guideline50;
    this.guideline75 = guideline75;
    this.iconBabyAction = iconBabyAction;
    this.lastTime = lastTime;
    this.startTime = startTime;
    this.titleEnd = titleEnd;
    this.titleStart = titleStart;
    this.titleTotal = titleTotal;
    this.toDetailList = toDetailList;
    this.total = total;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDataSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDataSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params; when attachToParent is true
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_main_data_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDataSleepBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing view.
    int id;
    missingId: {
      // The field addButton is read from id add, so renaming the field does not change the id
      // looked up.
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

      // This cast needs no id and cannot break to the exception; a root of another type throws
      // ClassCastException here, before any later lookup.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      // The three guidelines are checked like any other view, so a layout without guideline_25
      // fails binding here.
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

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.title_end;
      TextView titleEnd = rootView.findViewById(id);
      if (titleEnd == null) {
        break missingId;
      }

      id = R.id.title_start;
      TextView titleStart = rootView.findViewById(id);
      if (titleStart == null) {
        break missingId;
      }

      id = R.id.title_total;
      TextView titleTotal = rootView.findViewById(id);
      if (titleTotal == null) {
        break missingId;
      }

      // toDetailList is an ImageButton, distinct from the Button at add; the result of
      // findViewById is cast to the declared type, so a view of another class at this id throws
      // ClassCastException.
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

      // Every local here is non-null because each lookup above breaks out on null.
      return new ItemMainDataSleepBinding((MaterialCardView) rootView, addButton, babyActionTitle,
          cardView, endTime, guideline25, guideline50, guideline75, iconBabyAction, lastTime,
          startTime, titleEnd, titleStart, titleTotal, toDetailList, total);
    }
    // Since lookups run in id order, a layout missing both end_time and total reports end_time,
    // the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
