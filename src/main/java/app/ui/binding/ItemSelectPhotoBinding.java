/*
 * Binds the select-photo item layout, whose single bound view is the root ConstraintLayout itself.
 * inflate expands R.layout.item_select_photo and passes the root to bind, which performs no child
 * lookups, so it cannot fail because of a missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class ItemSelectPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, since bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout addPhoto;

  private ItemSelectPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addPhoto) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPhotoBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; a root of another type fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the add-photo layout.
    ConstraintLayout addPhotoLayout = (ConstraintLayout) rootView;

    return new ItemSelectPhotoBinding((ConstraintLayout) rootView, addPhotoLayout);
  }
}
