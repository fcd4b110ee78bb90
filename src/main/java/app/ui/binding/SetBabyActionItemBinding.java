/*
 * Binds one row of the baby action setup list: a ConstraintLayout with a title, a drag handle
 * image and an icon. inflate creates the row and passes it to bind. bind finds the three children
 * by id in the order title, handle, icon, and throws a NullPointerException naming the first one
 * absent. The returned object keeps the row root for getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class SetBabyActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView icon;

  private SetBabyActionItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull ImageView dragHandle, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.title = title;
    this.dragHandle = dragHandle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetBabyActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetBabyActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, so the inflated row, not the parent, is what
    // bind receives. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_set_baby_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetBabyActionItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The title comes from baby_action_title, so a layout that only has a generic title id fails
      // here.
      id = R.id.baby_action_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      // The icon id is icon_baby_action, not the icon id used by the list item bindings.
      id = R.id.icon_baby_action;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed; any other root
      // type throws ClassCastException here.
      return new SetBabyActionItemBinding((ConstraintLayout) rootView, title, dragHandle, icon);
    }
    // id names the lookup that broke out, e.g. drag_handle if the title was found but the handle
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
