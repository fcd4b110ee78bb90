/*
 * Wraps item_tooth_list_empty, whose whole layout is a single ImageView. The binding holds only
 * that root and looks up no children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

import java.util.Objects;

public final class ToothListEmptyBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  private ToothListEmptyBinding(@NonNull ImageView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static ToothListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToothListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tooth_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToothListEmptyBinding bind(@NonNull View rootView) {
    // With no children to find there is no missing-ID path. A null view fails here with
    // NullPointerException whose message is rootView.
    Objects.requireNonNull(rootView, "rootView");

    // The cast throws ClassCastException if the given view is not an ImageView.
    return new ToothListEmptyBinding((ImageView) rootView);
  }
}
