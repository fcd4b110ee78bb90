/*
 * Holds typed references to a list item whose root is a MaterialCardView: content and date texts,
 * a guideline and an icon image. The card is exposed twice, as the root and as cardView. Both
 * inflate overloads produce or accept the view and delegate to bind, which resolves the four
 * children in a fixed order.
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

public final class EatItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as the root, taken from the cast in bind rather than from an id lookup.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  private EatItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
      @NonNull TextView content, @NonNull TextView date, @NonNull Guideline guideline,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.content = content;
    this.date = date;
    this.guideline = guideline;
    this.icon = icon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the parent's layout params apply. Attaching
    // happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.item_eat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EatItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException before any missing id can be reported.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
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

      // The icon id comes from the androidx.loader R class instead of the app's own R.
      id = androidx.loader.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new EatItemBinding((MaterialCardView) rootView, cardView, content, date, guideline,
          icon);
    }
    // Reports the first id in the order content, date, guideline, icon that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
