/*
 * Wraps the fragment_grow_up_list layout, holding its ConstraintLayout root, an ImageButton, a
 * RecyclerView and a title TextView. Both inflate overloads pass the created tree to bind. bind
 * resolves the three children in a fixed order and builds the binding only if all of them are
 * present.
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

public final class FragmentGrowUpListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addData;

  @NonNull
  public final RecyclerView growUpList;

  @NonNull
  public final TextView viewTitle;

  private FragmentGrowUpListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addData, @NonNull RecyclerView growUpList,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.addData = addData;
    this.growUpList = growUpList;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrowUpListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrowUpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so that layout params are generated; the add happens separately
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_grow_up_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrowUpListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the view that was not found.
      id = R.id.add_data;
      ImageButton addData = rootView.findViewById(id);
      if (addData == null) {
        break missingId;
      }

      id = R.id.grow_up_list;
      RecyclerView growUpList = rootView.findViewById(id);
      if (growUpList == null) {
        break missingId;
      }

      id = R.id.view_title;
      TextView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout whose top element is another class throws
      // ClassCastException here, even though all three children were found.
      return new FragmentGrowUpListBinding((ConstraintLayout) rootView, addData, growUpList,
          viewTitle);
    }
    // If add_data is missing, the message ends in "id/add_data" and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
