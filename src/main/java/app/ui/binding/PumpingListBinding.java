/*
 * Binds activity_pumping_list: a ConstraintLayout root holding a RecyclerView and a
 * MaterialToolbar. The inflate overloads lay the layout out and call bind. bind finds data_list
 * and then toolbar, throwing with the resource name of whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.dortabex.baby.R;

public final class PumpingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final MaterialToolbar toolbar;

  private PumpingListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView dataList,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.dataList = dataList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PumpingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout parameters without attaching. The parent must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static PumpingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pumping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id keeps the ID of the latest lookup so the throw below can name it. If both views are
   * missing, only data_list is reported.
   */
  @NonNull
  public static PumpingListBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.data_list;
      RecyclerView dataList = rootView.findViewById(id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a ConstraintLayout surfaces
      // as a ClassCastException only when both children exist.
      return new PumpingListBinding((ConstraintLayout) rootView, dataList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
