/*
 * Gives typed access to the activity_setting screen, a LinearLayout whose rows are RelativeLayouts
 * with their icons and arrow images. Inflating hands the root to bind, which looks up each child
 * by ID in field order and throws a NullPointerException naming the first absent one. The
 * toolbar_layout subtree is not stored as a view but wrapped in its own ToolbarBinding during the
 * same pass, so its views are reached through toolbarLayout. getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout aboutUs;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final ImageView icAboutUs;

  @NonNull
  public final ImageView icEditMenu;

  @NonNull
  public final ImageView icRate;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final ImageView icUnitMenu;

  @NonNull
  public final RelativeLayout rateUs;

  @NonNull
  public final RelativeLayout share;

  @NonNull
  public final RelativeLayout shortcutSetting;

  /**
   * Holds a nested binding, not a view; bind builds it from the toolbar_layout view by calling
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RelativeLayout unitSetting;

  private SettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aboutUs,
      @NonNull ImageView arrow1, @NonNull ImageView arrow2, @NonNull ImageView arrow3,
      @NonNull ImageView icAboutUs, @NonNull ImageView icEditMenu, @NonNull ImageView icRate,
      @NonNull ImageView icShare, @NonNull ImageView icUnitMenu, @NonNull RelativeLayout rateUs,
      @NonNull RelativeLayout share, @NonNull RelativeLayout shortcutSetting,
      @NonNull ToolbarBinding toolbarLayout, @NonNull RelativeLayout unitSetting) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.icAboutUs = icAboutUs;
    this.icEditMenu = icEditMenu;
    this.icRate = icRate;
    this.icShare = icShare;
    this.icUnitMenu = icUnitMenu;
    this.rateUs = rateUs;
    this.share = share;
    this.shortcutSetting = shortcutSetting;
    this.toolbarLayout = toolbarLayout;
    this.unitSetting = unitSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation does not attach, so bind receives the settings root itself; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out leaves id naming the missing view;
    // success returns inside the block.
    missingId: {
      id = R.id.about_us;
      RelativeLayout aboutUs = rootView.findViewById(id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.arrow_1;
      ImageView arrow1 = rootView.findViewById(id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow_2;
      ImageView arrow2 = rootView.findViewById(id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow_3;
      ImageView arrow3 = rootView.findViewById(id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.ic_about_us;
      ImageView icAboutUs = rootView.findViewById(id);
      if (icAboutUs == null) {
        break missingId;
      }

      id = R.id.ic_edit_menu;
      ImageView icEditMenu = rootView.findViewById(id);
      if (icEditMenu == null) {
        break missingId;
      }

      id = R.id.ic_rate;
      ImageView icRate = rootView.findViewById(id);
      if (icRate == null) {
        break missingId;
      }

      id = R.id.ic_share;
      ImageView icShare = rootView.findViewById(id);
      if (icShare == null) {
        break missingId;
      }

      id = R.id.ic_unit_menu;
      ImageView icUnitMenu = rootView.findViewById(id);
      if (icUnitMenu == null) {
        break missingId;
      }

      id = R.id.rate_us;
      RelativeLayout rateUs = rootView.findViewById(id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.share;
      RelativeLayout share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shortcut_setting;
      RelativeLayout shortcutSetting = rootView.findViewById(id);
      if (shortcutSetting == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Fetched as a plain View because only its presence is checked here; the typed wrapping
      // comes in the next step.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar subtree is bound mid-sequence, before unit_setting is checked; if unit_setting
      // is then missing, this nested binding is dropped and bind throws.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.unit_setting;
      RelativeLayout unitSetting = rootView.findViewById(id);
      if (unitSetting == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException once every lookup
      // has passed.
      return new SettingBinding((LinearLayout) rootView, aboutUs, arrow1, arrow2, arrow3, icAboutUs,
          icEditMenu, icRate, icShare, icUnitMenu, rateUs, share, shortcutSetting,
          binding_toolbarLayout, unitSetting);
    }
    // getResourceName converts the failing ID into its resource name, so the message identifies,
    // for example, unit_setting rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
