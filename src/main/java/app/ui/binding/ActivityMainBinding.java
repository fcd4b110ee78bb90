/*
 * Gives typed access to the main screen's four required views: the bottom navigation bar, the
 * fragment container, the included menu layout and the floating menu button. inflate builds
 * R.layout.activity_main and passes the root to bind. bind finds each child by ID in order and
 * fails with a NullPointerException naming the first one that is absent. The menu include is
 * wrapped in its own LayoutMainMenuBinding rather than kept as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dortabex.baby.R;
import com.dortabex.baby.view.custom.BottomNavigationBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationBar bottomNavigationView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A nested binding rather than a View, so the menu's own children are reached as fields of this
   * object.
   */
  @NonNull
  public final LayoutMainMenuBinding menu;

  @NonNull
  public final FloatingActionButton menuFab;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationBar bottomNavigationView,
      @NonNull FrameLayout fragmentContainer, @NonNull LayoutMainMenuBinding menu,
      @NonNull FloatingActionButton menuFab) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.fragmentContainer = fragmentContainer;
    this.menu = menu;
    this.menuFab = menuFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being checked, so the exception thrown after the block names the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.bottom_navigation_view;
      BottomNavigationBar bottomNavigationView = rootView.findViewById(R.id.bottom_navigation_view);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.menu;
      View menu = rootView.findViewById(R.id.menu);
      if (menu == null) {
        break missingId;
      }
      // Built as soon as the include root is found, before menu_fab is checked.
      LayoutMainMenuBinding menuBinding = LayoutMainMenuBinding.bind(menu);

      id = R.id.menu_fab;
      FloatingActionButton menuFab = rootView.findViewById(R.id.menu_fab);
      if (menuFab == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigationView,
          fragmentContainer, menuBinding, menuFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root manually, so bind always receives the layout
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
