/*
 * Wraps the views of the activity_about_us layout as typed fields so callers avoid repeated
 * lookups. Either inflate overload builds the view tree and hands its root to bind, which finds
 * each required child by id and wraps the two included layouts in their own binding types. Only
 * then does it build one instance with final fields, and bind can also be called directly on a
 * tree inflated elsewhere. The root must be a ConstraintLayout and every listed id must be
 * present, or bind throws before any instance exists.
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
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

/**
 * 布局 activity_about_us 的视图绑定。
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the ViewBinding contract returns the same
   * object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView icon;

  /**
   * Holds a nested binding rather than a raw View: bind resolves the included layout's root by id
   * and binds it before the later lookups run.
   */
  @NonNull
  public final LayoutPrivacyPolicyBinding layoutPrivacyPolicy;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView studio;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView version;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull TextView email, @NonNull ImageView icon,
      @NonNull LayoutPrivacyPolicyBinding layoutPrivacyPolicy, @NonNull TextView privacyPolicy,
      @NonNull TextView studio, @NonNull ToolbarBinding toolbarLayout, @NonNull TextView version) {
    this.rootView = rootView;
    this.appName = appName;
    this.email = email;
    this.icon = icon;
    this.layoutPrivacyPolicy = layoutPrivacyPolicy;
    this.privacyPolicy = privacyPolicy;
    this.studio = studio;
    this.toolbarLayout = toolbarLayout;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attachment is
    // done by hand afterwards, and attachToParent true with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing view.
    int id;
    missingId: {
      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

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
      LayoutPrivacyPolicyBinding binding_layoutPrivacyPolicy = LayoutPrivacyPolicyBinding.bind(layoutPrivacyPolicy);

      id = R.id.privacy_policy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.studio;
      TextView studio = rootView.findViewById(id);
      if (studio == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      // The root is cast last, after all lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, appName, email, icon,
          binding_layoutPrivacyPolicy, privacyPolicy, studio, binding_toolbarLayout, version);
    }
    // id holds the last value tried, so with both email and studio missing the message names
    // email, which is checked first; getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
