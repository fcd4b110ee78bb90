/*
 * Holds typed references for the health list screen: a RecyclerView, a SwipeRefreshLayout, and the
 * toolbar wrapped in a nested ToolbarBinding instead of a plain view, all under a
 * CoordinatorLayout root. Both inflate overloads end in bind. bind finds each view in turn and
 * then builds the nested toolbar binding from the view it found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class HealthListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView healthList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A binding object, not a view. The included toolbar layout is reached through ToolbarBinding's
   * own fields.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private HealthListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView healthList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.healthList = healthList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done by the explicit addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_health_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.health_list;
      RecyclerView healthList = rootView.findViewById(id);
      if (healthList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Kept as a plain View, because it is passed to ToolbarBinding.bind instead of being stored
      // directly.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates unchanged, since this method catches
      // nothing.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root cast happens last, so a non-CoordinatorLayout root fails with ClassCastException
      // only after all three lookups pass.
      return new HealthListBinding((CoordinatorLayout) rootView, healthList, swipeRefreshLayout,
          binding_toolbarLayout);
    }
    // Names the first id missing in the order health_list, swipe_refresh_layout, toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
