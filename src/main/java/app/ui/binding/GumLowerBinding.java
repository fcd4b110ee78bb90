/*
 * Gives typed access to the views of the layout_gum_lower layout, a ConstraintLayout holding a
 * guideline and eleven ImageViews: one gum image plus five left and right pairs. Inflating passes
 * the root to bind, which checks every child in a fixed order and throws a NullPointerException
 * naming the first absent ID. Only when all are present does the private constructor store them,
 * and getRoot returns the layout root.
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

public final class GumLowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView gum;

  @NonNull
  public final ImageView gum1L;

  @NonNull
  public final ImageView gum1R;

  @NonNull
  public final ImageView gum4L;

  @NonNull
  public final ImageView gum4R;

  @NonNull
  public final ImageView gum6L;

  @NonNull
  public final ImageView gum6R;

  @NonNull
  public final ImageView gum8L;

  @NonNull
  public final ImageView gum8R;

  @NonNull
  public final ImageView gum9L;

  @NonNull
  public final ImageView gum9R;

  private GumLowerBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView gum, @NonNull ImageView gum1L, @NonNull ImageView gum1R,
      @NonNull ImageView gum4L, @NonNull ImageView gum4R, @NonNull ImageView gum6L,
      @NonNull ImageView gum6R, @NonNull ImageView gum8L, @NonNull ImageView gum8R,
      @NonNull ImageView gum9L, @NonNull ImageView gum9R) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.gum = gum;
    this.gum1L = gum1L;
    this.gum1R = gum1R;
    this.gum4L = gum4L;
    this.gum4R = gum4R;
    this.gum6L = gum6L;
    this.gum6R = gum6R;
    this.gum8L = gum8L;
    this.gum8R = gum8R;
    this.gum9L = gum9L;
    this.gum9R = gum9R;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GumLowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GumLowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand afterwards so bind always gets the inflated root; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_gum_lower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GumLowerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing ID for the message
    // below the block.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.gum;
      ImageView gum = rootView.findViewById(id);
      if (gum == null) {
        break missingId;
      }

      // Lookups follow field order, so when both views of a pair are absent, gum_1_l is reported
      // and gum_1_r is never checked.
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

      // A root that is not a ConstraintLayout throws ClassCastException here, after all twelve
      // children were found.
      return new GumLowerBinding((ConstraintLayout) rootView, guideline, gum, gum1L, gum1R, gum4L,
          gum4R, gum6L, gum6R, gum8L, gum8R, gum9L, gum9R);
    }
    // The exception names the resource, for example the gum_9_r entry if only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
