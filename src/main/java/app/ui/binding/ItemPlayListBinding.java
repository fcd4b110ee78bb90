/*
 * Wraps the item_play_list layout, whose root is itself a MaterialCardView, and holds that root
 * along with two TextViews, a Guideline and two ImageViews. inflate passes the tree to bind. bind
 * first casts the root, then looks up the five children in a fixed order and throws if any one is
 * missing.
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

public final class ItemPlayListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * cardView refers to the same object as rootView; bind sets both from the single root cast.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  /**
   * guideline is looked up and checked like the visible views, so the layout must still contain it
   * for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  private ItemPlayListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView content, @NonNull TextView date,
      @NonNull Guideline guideline, @NonNull ImageView icon, @NonNull ImageView image) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.content = content;
    this.date = date;
    this.guideline = guideline;
    this.icon = icon;
    this.image = image;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding it to the parent is left to the flag check
    // below.
    View root = inflater.inflate(R.layout.item_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a MaterialCardView fails with
    // ClassCastException before any missing-view message can be produced.
    MaterialCardView cardView = (MaterialCardView) rootView;

    int id;
    missingId: {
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

      // The icon id comes from the androidx loader library's R class rather than the app's R. The
      // layout's icon view must carry that id for this lookup to succeed.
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

      // The root appears twice in the arguments, first as rootView and then as cardView.
      return new ItemPlayListBinding((MaterialCardView) rootView, cardView, content, date,
          guideline, icon, image);
    }
    // When image is missing, id still holds R.id.image and the message ends in "id/image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
