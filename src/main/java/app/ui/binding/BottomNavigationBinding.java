/*
 * Wraps the bottom navigation layout in one object that holds typed references to its root, four
 * guidelines and four tabs, where each tab is a button, an icon and a title. Callers either
 * inflate the layout through one of the two inflate overloads or pass an existing view to bind,
 * and both paths end in bind. bind resolves every view once, so later code reads fields instead of
 * searching the tree. All references are final and set only by the private constructor, so a
 * binding either holds all sixteen child views or is never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class BottomNavigationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the passed view to ConstraintLayout, so a layout
   * whose top element has another type throws ClassCastException, and only after every id lookup
   * has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline60;

  @NonNull
  public final Guideline guideline80;

  /**
   * tab0 to tab3 share one pattern: a Button plus its own ImageView and TextView, each found by a
   * separate id, and bind requires all three for every tab.
   */
  @NonNull
  public final Button tab0;

  @NonNull
  public final ImageView tab0Icon;

  @NonNull
  public final TextView tab0Title;

  @NonNull
  public final Button tab1;

  @NonNull
  public final ImageView tab1Icon;

  @NonNull
  public final TextView tab1Title;

  @NonNull
  public final Button tab2;

  @NonNull
  public final ImageView tab2Icon;

  @NonNull
  public final TextView tab2Title;

  @NonNull
  public final Button tab3;

  @NonNull
  public final ImageView tab3Icon;

  @NonNull
  public final TextView tab3Title;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline25, @NonNull Guideline guideline50,
      @NonNull Guideline guideline60, @NonNull Guideline guideline80, @NonNull Button tab0,
      @NonNull ImageView tab0Icon, @NonNull TextView tab0Title, @NonNull Button tab1,
      @NonNull ImageView tab1Icon, @NonNull TextView tab1Title, @NonNull Button tab2,
      @NonNull ImageView tab2Icon, @NonNull TextView tab2Title, @NonNull Button tab3,
      @NonNull ImageView tab3Icon, @NonNull TextView tab3Title) {
    this.rootView = rootView;
    this.guideline25 = guideline25;
    this.guideline50 = guideline50;
    this.guideline60 = guideline60;
    this.guideline80 = guideline80;
    this.tab0 = tab0;
    this.tab0Icon = tab0Icon;
    this.tab0Title = tab0Title;
    this.tab1 = tab1;
    this.tab1Icon = tab1Icon;
    this.tab1Title = tab1Title;
    this.tab2 = tab2;
    this.tab2Icon = tab2Icon;
    this.tab2Title = tab2Title;
    this.tab3 = tab3;
    this.tab3Icon = tab3Icon;
    this.tab3Title = tab3Title;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then attaches by hand. The parent therefore only
   * supplies layout params during inflation. When attachToParent is true, parent must be non-null
   * or addView throws NullPointerException.
   */
  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_navigation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each id for null before the next lookup, and findViewById also matches rootView itself.
   * The exception names only the first missing id: a layout lacking both tab_1 and tab_3 reports
   * tab_1.
   */
  @NonNull
  public static BottomNavigationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline_25;
      Guideline guideline25 = rootView.findViewById(id);
      if (guideline25 == null) {
        break missingId;
      }

      id = R.id.guideline_50;
      Guideline guideline50 = rootView.findViewById(id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.guideline_60;
      Guideline guideline60 = rootView.findViewById(id);
      if (guideline60 == null) {
        break missingId;
      }

      id = R.id.guideline_80;
      Guideline guideline80 = rootView.findViewById(id);
      if (guideline80 == null) {
        break missingId;
      }

      id = R.id.tab_0;
      Button tab0 = rootView.findViewById(id);
      if (tab0 == null) {
        break missingId;
      }

      id = R.id.tab_0_icon;
      ImageView tab0Icon = rootView.findViewById(id);
      if (tab0Icon == null) {
        break missingId;
      }

      id = R.id.tab_0_title;
      TextView tab0Title = rootView.findViewById(id);
      if (tab0Title == null) {
        break missingId;
      }

      id = R.id.tab_1;
      Button tab1 = rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab_1_icon;
      ImageView tab1Icon = rootView.findViewById(id);
      if (tab1Icon == null) {
        break missingId;
      }

      id = R.id.tab_1_title;
      TextView tab1Title = rootView.findViewById(id);
      if (tab1Title == null) {
        break missingId;
      }

      id = R.id.tab_2;
      Button tab2 = rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab_2_icon;
      ImageView tab2Icon = rootView.findViewById(id);
      if (tab2Icon == null) {
        break missingId;
      }

      id = R.id.tab_2_title;
      TextView tab2Title = rootView.findViewById(id);
      if (tab2Title == null) {
        break missingId;
      }

      id = R.id.tab_3;
      Button tab3 = rootView.findViewById(id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab_3_icon;
      ImageView tab3Icon = rootView.findViewById(id);
      if (tab3Icon == null) {
        break missingId;
      }

      id = R.id.tab_3_title;
      TextView tab3Title = rootView.findViewById(id);
      if (tab3Title == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast is the last check.
      return new BottomNavigationBinding((ConstraintLayout) rootView, guideline25, guideline50,
          guideline60, guideline80, tab0, tab0Icon, tab0Title, tab1, tab1Icon, tab1Title, tab2,
          tab2Icon, tab2Title, tab3, tab3Icon, tab3Title);
    }
    // Turns the numeric id into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
