/*
 * Holds typed references to the views of one breast pump list item: a MaterialCardView root, three
 * text views, an icon and a guideline. inflate builds the layout without attaching it, adds it to
 * the parent if asked, then calls bind. bind does each lookup once and stops at the first absent
 * id, throwing a NullPointerException that names it. Callers reuse the returned object instead of
 * searching the tree again.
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

public final class BreastPumpListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  private BreastPumpListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull TextView amountText, @NonNull TextView contentText,
      @NonNull TextView dateText, @NonNull Guideline guideline, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.card = card;
    this.amountText = amountText;
    this.contentText = contentText;
    this.dateText = dateText;
    this.guideline = guideline;
    this.icon = icon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BreastPumpListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreastPumpListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView, so the value returned and bound is always the
    // item root, never the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_breast_pump_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreastPumpListItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast up front because the root is the card; a root of any other type fails here with
      // ClassCastException.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = androidx.loader.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // This view is looked up last although amountText comes first in the constructor. A layout
      // missing several views therefore reports the earliest in the order content, date,
      // guideline, icon, ml.
      id = R.id.ml;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      return new BreastPumpListItemBinding((MaterialCardView) rootView, card, amountText,
          contentText, dateText, guideline, icon);
    }
    // id holds the failed lookup because each break directly follows its own assignment and null
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
