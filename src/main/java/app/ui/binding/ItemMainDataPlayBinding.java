/*
 * Holds typed references to the views of a card layout whose root is a MaterialCardView. bind
 * looks up each required id in a fixed order and stops at the first one that is absent. It then
 * throws a NullPointerException naming that id, so a layout edit that drops a view fails at bind
 * time instead of later. Callers get the views through the public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.dortabex.baby.R;

/**
 * Binding for item_main_data_play: the views MainDataAdapter2's play card sets.
 */
public final class ItemMainDataPlayBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final TextView babyActionTitle;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView iconBabyAction;

  @NonNull
  public final TextView lastTime;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final ImageButton toDetailList;

  @NonNull
  public final TextView total;

  /**
   * Private, so bind is the only way in, and every field is filled only after its lookup has
   * succeeded.
   */
  private ItemMainDataPlayBinding(@NonNull MaterialCardView rootView, @NonNull Button add,
      @NonNull TextView babyActionTitle, @NonNull TextView endTime,
      @NonNull ImageView iconBabyAction, @NonNull TextView lastTime, @NonNull TextView startTime,
      @NonNull ImageButton toDetailList, @NonNull TextView total) {
    this.rootView = rootView;
    // The parameter takes the id's name, add, while the field is addButton.
    this.addButton = add;
    this.babyActionTitle = babyActionTitle;
    this.endTime = endTime;
    this.iconBabyAction = iconBabyAction;
    this.lastTime = lastTime;
    this.startTime = startTime;
    this.toDetailList = toDetailList;
    this.total = total;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDataPlayBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing view.
    int id;
    // Each null lookup breaks out of this labeled block and skips the return. The id variable
    // still holds the failing lookup's id for the message below.
    missingId: {
      // The layout id is add, but the view is stored in the addButton field.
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

      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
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

      // A root that is not a MaterialCardView throws ClassCastException here.
      return new ItemMainDataPlayBinding((MaterialCardView) rootView, addButton, babyActionTitle,
          endTime, iconBabyAction, lastTime, startTime, toDetailList, total);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
