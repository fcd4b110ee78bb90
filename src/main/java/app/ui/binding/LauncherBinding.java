/*
 * Holds typed references to the launcher screen: an app name text, cover and icon images, two
 * guidelines, a Lottie animation view, and the included privacy-policy layout wrapped in its own
 * LayoutPrivacyPolicyBinding. Both inflate overloads end in bind. bind resolves the views in a
 * fixed order and builds the nested binding as soon as its included view is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dortabex.baby.R;

public final class LauncherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView icon;

  /**
   * A nested binding rather than a view. Its fields are filled by LayoutPrivacyPolicyBinding.bind
   * from the included view.
   */
  @NonNull
  public final LayoutPrivacyPolicyBinding layoutPrivacyPolicy;

  @NonNull
  public final LottieAnimationView lottieView;

  private LauncherBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull ImageView cover, @NonNull Guideline guideline, @NonNull Guideline guideline2,
      @NonNull ImageView icon, @NonNull LayoutPrivacyPolicyBinding layoutPrivacyPolicy,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.appName = appName;
    this.cover = cover;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.icon = icon;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run through app_name, cover, guideline, guideline2, icon, layout_privacy_policy and
   * then lottie_view. The nested binding is created between the last two, so any exception it
   * throws surfaces before lottie_view is checked.
   */
  @NonNull
  public static LauncherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      // The icon id comes from the androidx.loader R class instead of the app's own R.
      id = androidx.loader.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_privacy_policy;
      View layoutPrivacyPolicy = rootView.findViewById(id);
      if (layoutPrivacyPolicy == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so a failure inside the nested bind leaves this method
      // unchanged.
      LayoutPrivacyPolicyBinding binding_layoutPrivacyPolicy = LayoutPrivacyPolicyBinding.bind(layoutPrivacyPolicy);

      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every lookup and the nested bind succeed.
      return new LauncherBinding((ConstraintLayout) rootView, appName, cover, guideline, guideline2,
          icon, binding_layoutPrivacyPolicy, lottieView);
    }
    // Reached only through a failed lookup in this method. The message carries the resource name
    // of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
