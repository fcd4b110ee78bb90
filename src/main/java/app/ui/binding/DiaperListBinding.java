/*
 * Binds the diaper list screen, a ConstraintLayout root containing a RecyclerView and a
 * MaterialToolbar. inflate creates the layout and passes its root to bind. bind resolves both
 * children by id and throws a NullPointerException naming whichever one is absent, so callers
 * either get both views or no binding at all.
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

public final class DiaperListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final MaterialToolbar toolbar;

  private DiaperListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView dataList,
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
  public static DiaperListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching is handled separately so the returned
    // view is the layout root, which bind expects, not the parent.
    View root = inflater.inflate(R.layout.activity_diaper_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaperListBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.data_list;
      RecyclerView dataList = rootView.findViewById(id);
      if (dataList == null) {
        break missingId;
      }

      // Checked after data_list, so if both ids are absent the message names data_list.
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // shows up as a ClassCastException rather than as a missing id.
      return new DiaperListBinding((ConstraintLayout) rootView, dataList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
