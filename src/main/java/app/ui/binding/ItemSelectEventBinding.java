/*
 * Binds the select-event item layout, whose RelativeLayout root holds a text view and an image
 * view. inflate expands R.layout.item_select_event and delegates to bind, which finds event and
 * then event_drawable, and throws NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class ItemSelectEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView event;

  @NonNull
  public final ImageView eventDrawable;

  private ItemSelectEventBinding(@NonNull RelativeLayout rootView, @NonNull TextView event,
      @NonNull ImageView eventDrawable) {
    this.rootView = rootView;
    this.event = event;
    this.eventDrawable = eventDrawable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The binding must wrap the inflated root, not the parent, so the inflater is told not to
    // attach; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_select_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectEventBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      id = R.id.event;
      TextView event = rootView.findViewById(id);
      if (event == null) {
        break missingId;
      }

      id = R.id.event_drawable;
      ImageView eventDrawable = rootView.findViewById(id);
      if (eventDrawable == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout bindings, this cast requires a RelativeLayout root, otherwise
      // it throws ClassCastException.
      return new ItemSelectEventBinding((RelativeLayout) rootView, event, eventDrawable);
    }
    // Reached only through break; if both children are absent, id is R.id.event, the first one
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
