/*
 * Holds typed references to the today fragment layout: two image buttons, the home data list and
 * the title text. inflate expands R.layout.fragment_today and calls bind. bind searches the root
 * for each of the four IDs in order and builds the binding only when every one is found; otherwise
 * the first missing ID is reported in a NullPointerException.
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

public final class FragmentTodayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton babyInfo;

  @NonNull
  public final RecyclerView homeData;

  @NonNull
  public final ImageButton settings;

  @NonNull
  public final TextView viewTitle;

  /**
   * Private, and reached only from bind once all four views are known to be non-null.
   */
  private FragmentTodayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton babyInfo, @NonNull RecyclerView homeData,
      @NonNull ImageButton settings, @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.babyInfo = babyInfo;
    this.homeData = homeData;
    this.settings = settings;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches; addView below does that,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // Order matters for the error: with settings and view_title both absent, id ends at
      // R.id.settings and only that ID is reported.
      id = R.id.baby_info;
      ImageButton babyInfo = rootView.findViewById(id);
      if (babyInfo == null) {
        break missingId;
      }

      id = R.id.home_data;
      RecyclerView homeData = rootView.findViewById(id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageButton settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.view_title;
      TextView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      return new FragmentTodayBinding((ConstraintLayout) rootView, babyInfo, homeData, settings,
          viewTitle);
    }
    // The message uses the resource's full name in package:id/entry form, such as one ending in
    // id/home_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
