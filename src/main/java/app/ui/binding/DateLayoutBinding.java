/*
 * Holds a typed reference to the date TextView and exposes the root ConstraintLayout under two
 * fields, rootView and selectDate; both inflate overloads end in bind, whose only lookup is
 * date_text.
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

public final class DateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateText;

  /**
   * Same object as rootView. bind assigns it from the root cast, not from a lookup, so no id check
   * covers it.
   */
  @NonNull
  public final ConstraintLayout selectDate;

  private DateLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateText,
      @NonNull ConstraintLayout selectDate) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.selectDate = selectDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens below through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      ConstraintLayout selectDate = (ConstraintLayout) rootView;

      return new DateLayoutBinding((ConstraintLayout) rootView, dateText, selectDate);
    }
    // Reached only when date_text is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
