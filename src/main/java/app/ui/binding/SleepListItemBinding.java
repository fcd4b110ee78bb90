/*
 * Binds item_sleep_list, whose root is a MaterialCardView, exposing the card, two text views, a
 * guideline and two images. Unlike the other item bindings, the root itself is also published as
 * cardView, so both fields refer to one object. The inflate overloads pass the inflated root to
 * bind. bind resolves the children and builds the instance, or throws NullPointerException naming
 * the first absent resource.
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

public final class SleepListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  /**
   * This is the same object as root: bind assigns it from the root cast, not from an ID lookup.
   */
  @NonNull
  public final MaterialCardView cardView;

  /**
   * Field names differ from the IDs: contentText comes from content and dateText from date.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  private SleepListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView contentText,
      @NonNull TextView dateText, @NonNull Guideline guideline, @NonNull ImageView icon,
      @NonNull ImageView image) {
    this.root = rootView;
    this.cardView = cardView;
    this.contentText = contentText;
    this.dateText = dateText;
    this.guideline = guideline;
    this.icon = icon;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static SleepListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card root is returned. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_sleep_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException before any missing ID is checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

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

      // findViewById matches on the integer value of androidx.loader.R.id.icon, so the layout's
      // icon view must carry that ID.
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

      return new SleepListItemBinding((MaterialCardView) rootView, cardView, contentText, dateText,
          guideline, icon, image);
    }
    // id holds the failed lookup. For example, a missing date is reported even when content was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
