/*
 * Binds layout_end_time, a ConstraintLayout root that holds one endTime text view. The root
 * doubles as selectEndTime. The inflate overloads lay the layout out and call bind, and the
 * including layouts in this package call bind directly on their included view.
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

public final class EndTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTime;

  /**
   * The same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout selectEndTime;

  private EndTimeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endTime,
      @NonNull ConstraintLayout selectEndTime) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.selectEndTime = selectEndTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static EndTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_end_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks only end_time, so the throw sits inline rather than behind a labeled block.
   */
  @NonNull
  public static EndTimeLayoutBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.end_time;
    TextView endTime = rootView.findViewById(id);
    if (endTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root layout itself is the end time selector.
    ConstraintLayout selectEndTime = (ConstraintLayout) rootView;

    // The root must be a ConstraintLayout. Otherwise the cast above throws ClassCastException, and
    // it happens only after end_time was found.
    return new EndTimeLayoutBinding(selectEndTime, endTime, selectEndTime);
  }
}
