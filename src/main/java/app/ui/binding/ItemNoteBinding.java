/*
 * Wraps the item_note layout: a ConstraintLayout root with ten children, including text views, a
 * card, an image gallery RecyclerView, image views and a menu ImageButton. inflate creates the
 * tree, optionally adds it to a parent, and passes it to bind. bind looks up every child by id and
 * returns a binding only when all ten are found; otherwise it throws an exception that names the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.dortabex.baby.R;

public final class ItemNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView babyDays;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView dateText;

  /**
   * gallery is a nested RecyclerView inside this layout. It is only exposed here, and this class
   * sets no adapter on it.
   */
  @NonNull
  public final RecyclerView gallery;

  @NonNull
  public final ImageView isImportant;

  /**
   * momentMenu is the only ImageButton in this binding. isImportant and mood are plain ImageViews.
   */
  @NonNull
  public final ImageButton momentMenu;

  @NonNull
  public final ImageView mood;

  @NonNull
  public final TextView moodText;

  @NonNull
  public final TextView postDate;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ItemNoteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView babyDays,
      @NonNull MaterialCardView cardView, @NonNull TextView content, @NonNull TextView dateText,
      @NonNull RecyclerView gallery, @NonNull ImageView isImportant,
      @NonNull ImageButton momentMenu, @NonNull ImageView mood, @NonNull TextView moodText,
      @NonNull TextView postDate) {
    this.rootView = rootView;
    this.babyDays = babyDays;
    this.cardView = cardView;
    this.content = content;
    this.dateText = dateText;
    this.gallery = gallery;
    this.isImportant = isImportant;
    this.momentMenu = momentMenu;
    this.mood = mood;
    this.moodText = moodText;
    this.postDate = postDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is created without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build the root's layout params; attachToParent true
    // with a null parent fails on the next call.
    View root = inflater.inflate(R.layout.item_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the ten lookups, so when a check breaks out it holds
    // exactly the id that failed.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: when both content and post_date
      // are missing, content is named because it is checked earlier.
      id = R.id.baby_days;
      TextView babyDays = rootView.findViewById(id);
      if (babyDays == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.gallery;
      RecyclerView gallery = rootView.findViewById(id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.is_important;
      ImageView isImportant = rootView.findViewById(id);
      if (isImportant == null) {
        break missingId;
      }

      id = R.id.moment_menu;
      ImageButton momentMenu = rootView.findViewById(id);
      if (momentMenu == null) {
        break missingId;
      }

      id = R.id.mood;
      // The generic findViewById result is cast to ImageView on assignment. A mood view of an
      // unrelated class throws ClassCastException rather than the missing-view error.
      ImageView mood = rootView.findViewById(id);
      if (mood == null) {
        break missingId;
      }

      id = R.id.mood_text;
      TextView moodText = rootView.findViewById(id);
      if (moodText == null) {
        break missingId;
      }

      id = R.id.post_date;
      TextView postDate = rootView.findViewById(id);
      if (postDate == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several neighbours are TextViews, so
      // reordering them would compile but attach fields to the wrong views.
      return new ItemNoteBinding((ConstraintLayout) rootView, babyDays, cardView, content, dateText,
          gallery, isImportant, momentMenu, mood, moodText, postDate);
    }
    // getResourceName gives the "package:id/entry" form, for example "<package>:id/moment_menu"
    // when the menu button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
