/*
 * Binds the item_diaper_list card layout, whose root is a MaterialCardView, to typed fields for
 * its color swatch, texts, guideline and images. inflate creates the view tree and hands it to
 * bind. bind checks each required child in a fixed order and builds the holder only once all seven
 * lookups succeed. The root view itself also serves as the cardView field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.dortabex.baby.R;

public final class DiaperListBinding2 implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView color;

  @NonNull
  public final TextView colorTitle;

  @NonNull
  public final TextView date;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView state;

  private DiaperListBinding2(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull ImageView color, @NonNull TextView colorTitle, @NonNull TextView date,
      @NonNull Guideline guideline, @NonNull ImageView icon, @NonNull ImageView image,
      @NonNull TextView state) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.color = color;
    this.colorTitle = colorTitle;
    this.date = date;
    this.guideline = guideline;
    this.icon = icon;
    this.image = image;
    this.state = state;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaperListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaperListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching leaves the choice of when the view joins parent to the code
    // below; with attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_diaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaperListBinding2 bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // The cast needs the layout root to be a MaterialCardView; any other root type throws
      // ClassCastException here, before any child lookup.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.color;
      ImageView color = rootView.findViewById(id);
      if (color == null) {
        break missingId;
      }

      id = R.id.color_title;
      TextView colorTitle = rootView.findViewById(id);
      if (colorTitle == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // This id comes from androidx.loader.R, not the app's R class, so the layout's icon view
      // must carry that same id value for the lookup to succeed.
      id = androidx.loader.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      return new DiaperListBinding2((MaterialCardView) rootView, cardView, color, colorTitle, date,
          guideline, icon, image, state);
    }
    // Because lookups run in declaration order and stop at the first miss, a layout lacking both
    // date and state reports only date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
