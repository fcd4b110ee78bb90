/*
 * Binds item_tooth_list_title, a ConstraintLayout root carrying one TextView exposed as
 * teethListTitle. The inflate overloads create the tree and pass it to bind, which resolves that
 * single child and builds the instance, or throws when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class ToothListTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView teethListTitle;

  private ToothListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView teethListTitle) {
    this.root = rootView;
    this.teethListTitle = teethListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToothListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToothListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ConstraintLayout root, not the parent,
    // which the cast in bind requires.
    View root = inflater.inflate(R.layout.item_tooth_list_title, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToothListTitleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.teeth_list_title;
      TextView teethListTitle = rootView.findViewById(id);
      if (teethListTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ToothListTitleBinding((ConstraintLayout) rootView, teethListTitle);
    }
    // There is only one lookup, so reaching this line always means teeth_list_title was absent,
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
