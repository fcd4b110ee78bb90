/*
 * Binds activity_set_baby_action: a LinearLayout root with a RecyclerView and an included toolbar
 * section that is wrapped in its own ToolbarBinding. The inflate overloads lay the layout out and
 * call bind. bind checks menu_list, then toolbar_layout, and throws with the resource name of the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class SetBabyActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView menuList;

  /**
   * Built from the view found at toolbar_layout through ToolbarBinding.bind, not from the root.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private SetBabyActionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView menuList,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.menuList = menuList;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetBabyActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null when attachToParent is true, because addView is called on it
   * directly.
   */
  @NonNull
  public static SetBabyActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_baby_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the ID being checked, so the message names menu_list if it is absent, even when
   * toolbar_layout is missing too.
   */
  @NonNull
  public static SetBabyActionBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.menu_list;
      RecyclerView menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Any exception thrown inside ToolbarBinding.bind is not caught here and leaves this method
      // as is.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException after both
      // lookups have passed.
      return new SetBabyActionBinding((LinearLayout) rootView, menuList, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
