/*
 * Gives typed access to the activity_tooth layout: a RecyclerView and an included toolbar wrapped
 * in its own binding. The inflate overloads build the tree and pass its root to bind, which looks
 * up both children by id and fails with a NullPointerException naming the first absent one.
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

import com.dortabex.baby.R;

/**
 * 布局 activity_tooth 的视图绑定。
 */
public final class ActivityToothBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView teethList;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityToothBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView teethList, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.teethList = teethList;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root by hand means parent is only used for
    // layout params; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToothBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing view.
    int id;
    missingId: {
      id = R.id.teeth_list;
      RecyclerView teethList = rootView.findViewById(id);
      if (teethList == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar binding is made only after its root view is found, so ToolbarBinding.bind
      // never receives null from here.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityToothBinding((ConstraintLayout) rootView, teethList,
          binding_toolbarLayout);
    }
    // If teeth_list is missing, id still holds its value, so the message names teeth_list and
    // toolbar_layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
