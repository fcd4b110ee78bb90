/*
 * Holds direct references to the three child views of the item_data_statistics_bathe layout under
 * a ConstraintLayout root, so callers can set the day texts and the bathe icon without repeated
 * lookups. Both inflate overloads end in bind, which is the single place that resolves views and
 * builds an instance. The private constructor is reachable only from bind.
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

public final class BatheStatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView dayOfMonth;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final ImageView isBathe;

  private BatheStatItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayOfMonth,
      @NonNull TextView dayOfWeek, @NonNull ImageView isBathe) {
    this.root = rootView;
    this.dayOfMonth = dayOfMonth;
    this.dayOfWeek = dayOfWeek;
    this.isBathe = isBathe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BatheStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatheStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply; attachToRoot stays false so the
    // inflater returns the item's own root, which bind needs to cast, rather than the parent.
    View root = inflater.inflate(R.layout.item_data_statistics_bathe, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatheStatItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.day_of_month;
      TextView dayOfMonth = rootView.findViewById(id);
      if (dayOfMonth == null) {
        break missingId;
      }

      id = R.id.day_of_week;
      TextView dayOfWeek = rootView.findViewById(id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.is_bathe;
      ImageView isBathe = rootView.findViewById(id);
      if (isBathe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new BatheStatItemBinding((ConstraintLayout) rootView, dayOfMonth, dayOfWeek, isBathe);
    }
    // Here id holds the lookup that failed: if day_of_month is found but day_of_week is not, the
    // message names day_of_week and is_bathe is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
