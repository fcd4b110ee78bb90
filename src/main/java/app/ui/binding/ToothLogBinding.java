/*
 * Binds the item_tooth_log card layout, a MaterialCardView root holding three text views and three
 * image views. inflate builds the view from the layout and passes it to bind. bind looks up six
 * children by id in a fixed order and constructs the holder only when all are present. The root
 * card is stored twice: as the private rootView returned by getRoot and as the public toothLog
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.dortabex.baby.R;

public final class ToothLogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView icTooth;

  @NonNull
  public final TextView note;

  @NonNull
  public final ImageView toothBg;

  @NonNull
  public final MaterialCardView toothLog;

  @NonNull
  public final TextView toothName;

  @NonNull
  public final ImageView toothPhoto;

  private ToothLogBinding(@NonNull MaterialCardView rootView, @NonNull TextView dateText,
      @NonNull ImageView icTooth, @NonNull TextView note, @NonNull ImageView toothBg,
      @NonNull MaterialCardView toothLog, @NonNull TextView toothName,
      @NonNull ImageView toothPhoto) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.icTooth = icTooth;
    this.note = note;
    this.toothBg = toothBg;
    this.toothLog = toothLog;
    this.toothName = toothName;
    this.toothPhoto = toothPhoto;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToothLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToothLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent for layout params but never attached by the inflater; attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_tooth_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToothLogBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.ic_tooth;
      ImageView icTooth = rootView.findViewById(id);
      if (icTooth == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.tooth_bg;
      ImageView toothBg = rootView.findViewById(id);
      if (toothBg == null) {
        break missingId;
      }

      // Placed between lookups, this cast fails with ClassCastException for a non-card root only
      // after the first four children were found.
      MaterialCardView toothLog = (MaterialCardView) rootView;

      id = R.id.tooth_name;
      TextView toothName = rootView.findViewById(id);
      if (toothName == null) {
        break missingId;
      }

      id = R.id.tooth_photo;
      ImageView toothPhoto = rootView.findViewById(id);
      if (toothPhoto == null) {
        break missingId;
      }

      return new ToothLogBinding((MaterialCardView) rootView, dateText, icTooth, note, toothBg,
          toothLog, toothName, toothPhoto);
    }
    // If tooth_name is missing, the four earlier lookups pass, id is left at R.id.tooth_name and
    // the message ends with package:id/tooth_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
