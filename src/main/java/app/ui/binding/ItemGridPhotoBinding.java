/*
 * Binds the grid photo item: a photo ImageView and a deletePhoto ImageView over a ConstraintLayout
 * root. inflate creates R.layout.item_grid_photo and passes the root to bind. bind checks
 * delete_photo first and then photo, and the first one missing ends the lookup with a
 * NullPointerException naming its ID. If both are absent, only delete_photo is reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class ItemGridPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deletePhoto;

  @NonNull
  public final ImageView photo;

  private ItemGridPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deletePhoto, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.deletePhoto = deletePhoto;
    this.photo = photo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridPhotoBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so a failed check reports that specific view.
    int id;
    missingId: {
      id = R.id.delete_photo;
      ImageView deletePhoto = rootView.findViewById(R.id.delete_photo);
      if (deletePhoto == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = rootView.findViewById(R.id.photo);
      if (photo == null) {
        break missingId;
      }

      // Both children were found; the cast requires the root to be a ConstraintLayout.
      return new ItemGridPhotoBinding((ConstraintLayout) rootView, deletePhoto, photo);
    }
    // The name comes from whichever ID was set last before the break: delete_photo if the first
    // lookup failed, photo otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGridPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind always receives the item root. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_grid_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
