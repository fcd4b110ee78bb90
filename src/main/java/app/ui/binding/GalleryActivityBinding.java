/*
 * Binds the activity_gallery screen layout, exposing its ViewPager2 and a nested ToolbarBinding
 * for the toolbar. The inflate overloads feed the inflated root to bind. bind first finds the
 * pager, then finds the toolbar container and delegates it to ToolbarBinding.bind before it
 * constructs the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dortabex.baby.R;

public final class GalleryActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ViewPager2 gallery;

  /**
   * Built from the view found under toolbar_layout, not from this screen's root, so callers reach
   * the toolbar's children through this binding.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private GalleryActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 gallery,
      @NonNull ToolbarBinding toolbar) {
    this.root = rootView;
    this.gallery = gallery;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching, so the returned View is the
    // layout root. Attaching, when requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.gallery;
      ViewPager2 gallery = rootView.findViewById(id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates from here unchanged, after the gallery
      // pager has already been found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new GalleryActivityBinding((ConstraintLayout) rootView, gallery, binding_toolbar);
    }
    // id still holds the last ID assigned, so a missing toolbar_layout is reported by that name
    // even though the pager was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
