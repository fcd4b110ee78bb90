package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.dortabex.baby.R;

/**
 * Binding for activity_symptom: an included toolbar and the symptom chips under a LinearLayout root.
 */
public final class ActivitySymptomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivitySymptomBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySymptomBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_symptom, null, false));
  }

  @NonNull
  public static ActivitySymptomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chip_group;
      ChipGroup chipGroup = rootView.findViewById(id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // A view missing inside the included layout is reported by ToolbarBinding.bind.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivitySymptomBinding((LinearLayout) rootView, chipGroup, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
