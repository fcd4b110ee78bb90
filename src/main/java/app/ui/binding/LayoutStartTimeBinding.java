/*
 * Wraps the layout_start_time layout, whose ConstraintLayout root is exposed both as the root and
 * as selectStartTime, next to a single TextView. inflate passes the new tree to bind. With only
 * one child to find, bind uses a plain null check instead of a labelled block.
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

public final class LayoutStartTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * selectStartTime refers to the same object as rootView; no separate child view is looked up for
   * it.
   */
  @NonNull
  public final ConstraintLayout selectStartTime;

  @NonNull
  public final TextView startTime;

  private LayoutStartTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout selectStartTime, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.selectStartTime = selectStartTime;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_start_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartTimeBinding bind(@NonNull View rootView) {
    // Casting the root first means a non-ConstraintLayout root throws ClassCastException before
    // the start_time lookup runs.
    ConstraintLayout selectStartTime = (ConstraintLayout) rootView;

    int id = R.id.start_time;
    TextView startTime = rootView.findViewById(id);
    if (startTime == null) {
      // The message names the id in "package:id/start_time" form.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutStartTimeBinding((ConstraintLayout) rootView, selectStartTime, startTime);
  }
}
