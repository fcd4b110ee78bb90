/*
 * Wraps the activity_bathe_list layout: the ConstraintLayout root, plus the RecyclerView and
 * MaterialToolbar found inside it. Both inflate overloads end in bind, which looks each child up
 * by id once so callers can use fields instead of repeated searches. If a child is missing, bind
 * throws an exception that names its id.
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

public final class ActivityBatheListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityBatheListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dataList, @NonNull MaterialToolbar toolbar) {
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
  public static ActivityBatheListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatheListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from that
    // parent while leaving the add to the next step. When attachToParent is true, the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.activity_bathe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatheListBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id being looked up, so on a break it names the view
    // that was not found.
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

      return new ActivityBatheListBinding((ConstraintLayout) rootView, dataList, toolbar);
    }
    // For a missing toolbar, id still holds R.id.toolbar, so the message ends in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
