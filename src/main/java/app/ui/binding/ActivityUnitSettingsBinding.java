/*
 * Gives typed access to the twelve views and the included toolbar of the activity_unit_settings
 * layout, whose root is a LinearLayout. The inflate overloads create the tree and pass the root to
 * bind. bind resolves each child by id in a fixed order, binds the toolbar include through
 * ToolbarBinding, and only then builds the instance. Any absent id stops the process with a
 * NullPointerException, so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

/**
 * 布局 activity_unit_settings 的视图绑定。
 */
public final class ActivityUnitSettingsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the ConstraintLayout roots of the other screens in this package,
   * so getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView celsius;

  @NonNull
  public final TextView centimeter;

  @NonNull
  public final TextView fahrenheit;

  @NonNull
  public final TextView fluidOunce;

  @NonNull
  public final ImageView icFluid;

  @NonNull
  public final ImageView icLength;

  @NonNull
  public final ImageView icTemperature;

  @NonNull
  public final ImageView icWeight;

  @NonNull
  public final TextView inch;

  @NonNull
  public final TextView kg;

  @NonNull
  public final TextView lbs;

  @NonNull
  public final TextView ml;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Parameters are assigned by position, and three carry names other than their fields (cm, f,
   * flOz for centimeter, fahrenheit, fluidOunce); the argument order in bind must match this list
   * exactly.
   */
  private ActivityUnitSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView celsius,
      @NonNull TextView cm, @NonNull TextView f, @NonNull TextView flOz,
      @NonNull ImageView icFluid, @NonNull ImageView icLength, @NonNull ImageView icTemperature,
      @NonNull ImageView icWeight, @NonNull TextView inch, @NonNull TextView kg,
      @NonNull TextView lbs, @NonNull TextView ml, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.celsius = celsius;
    this.centimeter = cm;
    this.fahrenheit = f;
    this.fluidOunce = flOz;
    this.icFluid = icFluid;
    this.icLength = icLength;
    this.icTemperature = icTemperature;
    this.icWeight = icWeight;
    this.inch = inch;
    this.kg = kg;
    this.lbs = lbs;
    this.ml = ml;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout params come from parent while attachment
    // stays under the flag below.
    View root = inflater.inflate(R.layout.activity_unit_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnitSettingsBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below at the first missing view.
    int id;
    missingId: {
      // The field celsius comes from id c; lookups run in id order, not field order, which decides
      // which missing view is reported first.
      id = R.id.c;
      TextView celsius = rootView.findViewById(id);
      if (celsius == null) {
        break missingId;
      }

      id = R.id.cm;
      TextView centimeter = rootView.findViewById(id);
      if (centimeter == null) {
        break missingId;
      }

      id = R.id.f;
      TextView fahrenheit = rootView.findViewById(id);
      if (fahrenheit == null) {
        break missingId;
      }

      id = R.id.fl_oz;
      TextView fluidOunce = rootView.findViewById(id);
      if (fluidOunce == null) {
        break missingId;
      }

      id = R.id.ic_fluid;
      ImageView icFluid = rootView.findViewById(id);
      if (icFluid == null) {
        break missingId;
      }

      id = R.id.ic_length;
      ImageView icLength = rootView.findViewById(id);
      if (icLength == null) {
        break missingId;
      }

      id = R.id.ic_temperature;
      ImageView icTemperature = rootView.findViewById(id);
      if (icTemperature == null) {
        break missingId;
      }

      id = R.id.ic_weight;
      ImageView icWeight = rootView.findViewById(id);
      if (icWeight == null) {
        break missingId;
      }

      id = R.id.inch;
      TextView inch = rootView.findViewById(id);
      if (inch == null) {
        break missingId;
      }

      id = R.id.kg;
      TextView kg = rootView.findViewById(id);
      if (kg == null) {
        break missingId;
      }

      id = R.id.lbs;
      TextView lbs = rootView.findViewById(id);
      if (lbs == null) {
        break missingId;
      }

      id = R.id.ml;
      TextView ml = rootView.findViewById(id);
      if (ml == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Binding the toolbar last means a missing toolbar_layout is reported only after all twelve
      // direct views were found.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // A root that is not a LinearLayout fails with ClassCastException at this cast, after every
      // lookup has succeeded.
      return new ActivityUnitSettingsBinding((LinearLayout) rootView, celsius, centimeter,
          fahrenheit, fluidOunce, icFluid, icLength, icTemperature, icWeight, inch, kg, lbs, ml,
          binding_toolbarLayout);
    }
    // For example, if both kg and ml are missing, the break after kg leaves id at kg, so the
    // message names only kg and the layout must be fixed one id at a time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
