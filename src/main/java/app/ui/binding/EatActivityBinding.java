/*
 * Binds the eat screen: three TextViews, a toolbar include and three included sub-layouts, each
 * include wrapped in its own binding class. bind walks the ids in a fixed order. For an include it
 * first finds the container view, then hands that view to the matching binding's bind, so the
 * nested binding searches only its own subtree. The first id that yields null ends the labeled
 * block and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class EatActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottle;

  @NonNull
  public final TextView breast;

  @NonNull
  public final LayoutEatBottleBinding bottleLayout;

  @NonNull
  public final EatBreastBinding breastLayout;

  @NonNull
  public final EatSupplementBinding supplementLayout;

  @NonNull
  public final TextView supplement;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private EatActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottle,
      @NonNull TextView breast, @NonNull LayoutEatBottleBinding bottleLayout,
      @NonNull EatBreastBinding breastLayout, @NonNull EatSupplementBinding supplementLayout,
      @NonNull TextView supplement, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.bottle = bottle;
    this.breast = breast;
    this.bottleLayout = bottleLayout;
    this.breastLayout = breastLayout;
    this.supplementLayout = supplementLayout;
    this.supplement = supplement;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EatActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached here, so root is the activity_eat root
    // that bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_eat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EatActivityBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottle;
      TextView bottle = rootView.findViewById(id);
      if (bottle == null) {
        break missingId;
      }

      id = R.id.breast;
      TextView breast = rootView.findViewById(id);
      if (breast == null) {
        break missingId;
      }

      id = R.id.layout_bottle;
      // Typed as a plain View because only the nested binding needs its concrete type. The null
      // check must come first, since the nested bind receives this view.
      View layoutBottle = rootView.findViewById(id);
      if (layoutBottle == null) {
        break missingId;
      }
      // Built right away, before the next id is checked, so any failure inside the bottle
      // sub-layout surfaces ahead of later lookups such as layout_breast.
      LayoutEatBottleBinding bottleLayout = LayoutEatBottleBinding.bind(layoutBottle);

      id = R.id.layout_breast;
      View layoutBreast = rootView.findViewById(id);
      if (layoutBreast == null) {
        break missingId;
      }
      EatBreastBinding breastLayout = EatBreastBinding.bind(layoutBreast);

      id = R.id.layout_supplement;
      View layoutSupplement = rootView.findViewById(id);
      if (layoutSupplement == null) {
        break missingId;
      }
      EatSupplementBinding supplementLayout = EatSupplementBinding.bind(layoutSupplement);

      id = R.id.supplement;
      TextView supplement = rootView.findViewById(id);
      if (supplement == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Named differently from the local toolbarLayout, which already holds the raw container view
      // found above.
      ToolbarBinding toolbarLayoutBinding = ToolbarBinding.bind(toolbarLayout);

      // The root is cast only once every lookup passes. Example: if layout_supplement is absent,
      // bottle, breast and both earlier nested bindings are already built, and the exception names
      // layout_supplement.
      return new EatActivityBinding((ConstraintLayout) rootView, bottle, breast, bottleLayout,
          breastLayout, supplementLayout, supplement, toolbarLayoutBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
