/*
 * Gives typed access to the layout_mouth layout: one guideline, a gum image, twenty numbered left
 * and right gum images and a tongue image inside a ConstraintLayout root. The inflate overloads
 * create the tree and pass its root to bind. bind resolves all twenty-three children by id in a
 * fixed order and builds the instance only when every one is found. The first absent id aborts
 * binding with a NullPointerException that names it, so callers never see a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

/**
 * 布局 layout_mouth 的视图绑定。
 */
public final class LayoutMouthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView gum;

  /**
   * The numbered fields are declared with 10 before 1, matching the order the ids sort in, and
   * each number appears once with an L and once with an R suffix.
   */
  @NonNull
  public final ImageView gum10L;

  @NonNull
  public final ImageView gum10R;

  @NonNull
  public final ImageView gum1L;

  @NonNull
  public final ImageView gum1R;

  @NonNull
  public final ImageView gum2L;

  @NonNull
  public final ImageView gum2R;

  @NonNull
  public final ImageView gum3L;

  @NonNull
  public final ImageView gum3R;

  @NonNull
  public final ImageView gum4L;

  @NonNull
  public final ImageView gum4R;

  @NonNull
  public final ImageView gum5L;

  @NonNull
  public final ImageView gum5R;

  @NonNull
  public final ImageView gum6L;

  @NonNull
  public final ImageView gum6R;

  @NonNull
  public final ImageView gum7L;

  @NonNull
  public final ImageView gum7R;

  @NonNull
  public final ImageView gum8L;

  @NonNull
  public final ImageView gum8R;

  @NonNull
  public final ImageView gum9L;

  @NonNull
  public final ImageView gum9R;

  @NonNull
  public final ImageView tongue;

  /**
   * Twenty-four parameters are assigned by position; adding or removing a view means changing this
   * list, the fields and the argument list in bind together.
   */
  private LayoutMouthBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView gum, @NonNull ImageView gum10L, @NonNull ImageView gum10R,
      @NonNull ImageView gum1L, @NonNull ImageView gum1R, @NonNull ImageView gum2L,
      @NonNull ImageView gum2R, @NonNull ImageView gum3L, @NonNull ImageView gum3R,
      @NonNull ImageView gum4L, @NonNull ImageView gum4R, @NonNull ImageView gum5L,
      @NonNull ImageView gum5R, @NonNull ImageView gum6L, @NonNull ImageView gum6R,
      @NonNull ImageView gum7L, @NonNull ImageView gum7R, @NonNull ImageView gum8L,
      @NonNull ImageView gum8R, @NonNull ImageView gum9L, @NonNull ImageView gum9R,
      @NonNull ImageView tongue) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.gum = gum;
    this.gum10L = gum10L;
    this.gum10R = gum10R;
    this.gum1L = gum1L;
    this.gum1R = gum1R;
    this.gum2L = gum2L;
    this.gum2R = gum2R;
    this.gum3L = gum3L;
    this.gum3R = gum3R;
    this.gum4L = gum4L;
    this.gum4R = gum4R;
    this.gum5L = gum5L;
    this.gum5R = gum5R;
    this.gum6L = gum6L;
    this.gum6R = gum6R;
    this.gum7L = gum7L;
    this.gum7R = gum7R;
    this.gum8L = gum8L;
    this.gum8R = gum8R;
    this.gum9L = gum9L;
    this.gum9R = gum9R;
    this.tongue = tongue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMouthBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMouthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when the flag is true the root is added to parent
    // afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_mouth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMouthBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing view.
    int id;
    missingId: {
      // The guideline is checked first, so a layout missing it reports guideline even if every gum
      // image is absent too.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.gum;
      // gum has no number or side and is a field separate from the twenty numbered gum images.
      ImageView gum = rootView.findViewById(id);
      if (gum == null) {
        break missingId;
      }

      // gum_10_l comes before gum_1_l because the ids are in character order and '0' sorts before
      // '_'; with both gum_10_l and gum_2_l missing, the message names gum_10_l.
      id = R.id.gum_10_l;
      ImageView gum10L = rootView.findViewById(id);
      if (gum10L == null) {
        break missingId;
      }

      id = R.id.gum_10_r;
      ImageView gum10R = rootView.findViewById(id);
      if (gum10R == null) {
        break missingId;
      }

      // Each number is checked left then right, so a missing gum_1_r is only noticed once gum_1_l
      // has been found.
      id = R.id.gum_1_l;
      ImageView gum1L = rootView.findViewById(id);
      if (gum1L == null) {
        break missingId;
      }

      id = R.id.gum_1_r;
      ImageView gum1R = rootView.findViewById(id);
      if (gum1R == null) {
        break missingId;
      }

      id = R.id.gum_2_l;
      ImageView gum2L = rootView.findViewById(id);
      if (gum2L == null) {
        break missingId;
      }

      id = R.id.gum_2_r;
      ImageView gum2R = rootView.findViewById(id);
      if (gum2R == null) {
        break missingId;
      }

      id = R.id.gum_3_l;
      ImageView gum3L = rootView.findViewById(id);
      if (gum3L == null) {
        break missingId;
      }

      id = R.id.gum_3_r;
      ImageView gum3R = rootView.findViewById(id);
      if (gum3R == null) {
        break missingId;
      }

      id = R.id.gum_4_l;
      ImageView gum4L = rootView.findViewById(id);
      if (gum4L == null) {
        break missingId;
      }

      id = R.id.gum_4_r;
      ImageView gum4R = rootView.findViewById(id);
      if (gum4R == null) {
        break missingId;
      }

      id = R.id.gum_5_l;
      ImageView gum5L = rootView.findViewById(id);
      if (gum5L == null) {
        break missingId;
      }

      id = R.id.gum_5_r;
      ImageView gum5R = rootView.findViewById(id);
      if (gum5R == null) {
        break missingId;
      }

      id = R.id.gum_6_l;
      ImageView gum6L = rootView.findViewById(id);
      if (gum6L == null) {
        break missingId;
      }

      id = R.id.gum_6_r;
      ImageView gum6R = rootView.findViewById(id);
      if (gum6R == null) {
        break missingId;
      }

      id = R.id.gum_7_l;
      ImageView gum7L = rootView.findViewById(id);
      if (gum7L == null) {
        break missingId;
      }

      id = R.id.gum_7_r;
      ImageView gum7R = rootView.findViewById(id);
      if (gum7R == null) {
        break missingId;
      }

      id = R.id.gum_8_l;
      ImageView gum8L = rootView.findViewById(id);
      if (gum8L == null) {
        break missingId;
      }

      id = R.id.gum_8_r;
      ImageView gum8R = rootView.findViewById(id);
      if (gum8R == null) {
        break missingId;
      }

      id = R.id.gum_9_l;
      ImageView gum9L = rootView.findViewById(id);
      if (gum9L == null) {
        break missingId;
      }

      id = R.id.gum_9_r;
      ImageView gum9R = rootView.findViewById(id);
      if (gum9R == null) {
        break missingId;
      }

      // tongue is the last lookup; reaching it means all twenty-two earlier views exist.
      id = R.id.tongue;
      ImageView tongue = rootView.findViewById(id);
      if (tongue == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here, not NullPointerException.
      return new LayoutMouthBinding((ConstraintLayout) rootView, guideline, gum, gum10L, gum10R,
          gum1L, gum1R, gum2L, gum2R, gum3L, gum3R, gum4L, gum4R, gum5L, gum5R, gum6L, gum6R,
          gum7L, gum7R, gum8L, gum8R, gum9L, gum9R, tongue);
    }
    // id still holds the failing lookup, and getResourceName turns it into the package:type/entry
    // name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
