/*
 * Holds typed references to the three views of the moment fragment layout: an add button, the
 * list, and the title. inflate expands R.layout.fragment_moment and delegates to bind. bind looks
 * each child up by ID under the root and returns a binding only when all three exist; otherwise it
 * throws NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class FragmentMomentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addData;

  @NonNull
  public final RecyclerView momentList;

  @NonNull
  public final TextView viewTitle;

  private FragmentMomentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton addData,
      @NonNull RecyclerView momentList, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.addData = addData;
    this.momentList = momentList;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflation, so the returned binding always wraps the layout root
    // rather than the parent; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // Lookups run in the order add_data, moment_list, view_title; if moment_list and view_title
      // are both absent, the error names moment_list.
      id = R.id.add_data;
      ImageButton addData = rootView.findViewById(id);
      if (addData == null) {
        break missingId;
      }

      id = R.id.moment_list;
      RecyclerView momentList = rootView.findViewById(id);
      if (momentList == null) {
        break missingId;
      }

      id = R.id.view_title;
      TextView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another type throws ClassCastException after
      // the lookups.
      return new FragmentMomentBinding((ConstraintLayout) rootView, addData, momentList, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
