/*
 * Holds typed references to every view of the breast-pump screen layout, so callers avoid repeated
 * lookups. Instances come only from bind, either called directly on an existing view or through
 * inflate, which inflates R.layout.activity_breast_pump and then binds it. bind resolves eighteen
 * children by ID in a fixed order, wraps the included start-time and toolbar sections in their own
 * bindings, and hands everything to the private constructor. If any child is absent it throws
 * NullPointerException naming that ID instead of returning a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;
import com.dortabex.baby.view.custom.CircleProgress;

public final class ActivityBreastPumpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView breastUnit;

  @NonNull
  public final EditText count;

  @NonNull
  public final Guideline guidelineH;

  @NonNull
  public final Guideline guidelineV;

  @NonNull
  public final ImageView ivConnect;

  /**
   * Binding for the included start-time section, built by LayoutStartTimeBinding.bind on the view
   * found at R.id.layout_start_time rather than the raw view.
   */
  @NonNull
  public final LayoutStartTimeBinding layoutStartTime;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView startLeft;

  @NonNull
  public final ImageView startRight;

  @NonNull
  public final TextView timeBoth;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView timeRight;

  @NonNull
  public final CircleProgress timerLeft;

  @NonNull
  public final CircleProgress timerRight;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleRight;

  /**
   * Wraps the included toolbar; ToolbarBinding.bind requires that view to be an AppBarLayout
   * holding a MaterialToolbar with ID toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * Private so that only bind can build an instance, which means every field was found non-null
   * before it is assigned.
   */
  private ActivityBreastPumpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView breastUnit, @NonNull EditText count, @NonNull Guideline guidelineH,
      @NonNull Guideline guidelineV, @NonNull ImageView ivConnect,
      @NonNull LayoutStartTimeBinding layoutStartTime, @NonNull View line1, @NonNull View line2,
      @NonNull ImageView startLeft, @NonNull ImageView startRight, @NonNull TextView timeBoth,
      @NonNull TextView timeLeft, @NonNull TextView timeRight, @NonNull CircleProgress timerLeft,
      @NonNull CircleProgress timerRight, @NonNull TextView titleLeft,
      @NonNull TextView titleRight, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.breastUnit = breastUnit;
    this.count = count;
    this.guidelineH = guidelineH;
    this.guidelineV = guidelineV;
    this.ivConnect = ivConnect;
    this.layoutStartTime = layoutStartTime;
    this.line1 = line1;
    this.line2 = line2;
    this.startLeft = startLeft;
    this.startRight = startRight;
    this.timeBoth = timeBoth;
    this.timeLeft = timeLeft;
    this.timeRight = timeRight;
    this.timerLeft = timerLeft;
    this.timerRight = timerRight;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreastPumpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreastPumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, while the parent still lets
    // the inflater compute layout params. A true attachToParent with a null parent fails at
    // parent.addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_breast_pump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to ConstraintLayout once all children exist, so a root of another type throws
   * ClassCastException after the lookups succeed.
   */
  @NonNull
  public static ActivityBreastPumpBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // Lookup order fixes which ID is reported: if both count and timer_left are absent, the
      // search stops at count, id still holds R.id.count, and only that name appears in the error.
      id = R.id.breast_unit;
      TextView breastUnit = rootView.findViewById(id);
      if (breastUnit == null) {
        break missingId;
      }

      id = R.id.count;
      EditText count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.guideline_h;
      Guideline guidelineH = rootView.findViewById(id);
      if (guidelineH == null) {
        break missingId;
      }

      id = R.id.guideline_v;
      Guideline guidelineV = rootView.findViewById(id);
      if (guidelineV == null) {
        break missingId;
      }

      id = R.id.iv_connect;
      ImageView ivConnect = rootView.findViewById(id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.layout_start_time;
      View layoutStartTime = rootView.findViewById(id);
      if (layoutStartTime == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so a failure inside the nested bind propagates out of
      // this method unchanged rather than through the missingId break.
      LayoutStartTimeBinding binding_layoutStartTime = LayoutStartTimeBinding.bind(layoutStartTime);

      id = R.id.line_1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.start_left;
      ImageView startLeft = rootView.findViewById(id);
      if (startLeft == null) {
        break missingId;
      }

      id = R.id.start_right;
      ImageView startRight = rootView.findViewById(id);
      if (startRight == null) {
        break missingId;
      }

      id = R.id.time_both;
      TextView timeBoth = rootView.findViewById(id);
      if (timeBoth == null) {
        break missingId;
      }

      id = R.id.time_left;
      TextView timeLeft = rootView.findViewById(id);
      if (timeLeft == null) {
        break missingId;
      }

      id = R.id.time_right;
      TextView timeRight = rootView.findViewById(id);
      if (timeRight == null) {
        break missingId;
      }

      id = R.id.timer_left;
      CircleProgress timerLeft = rootView.findViewById(id);
      if (timerLeft == null) {
        break missingId;
      }

      id = R.id.timer_right;
      CircleProgress timerRight = rootView.findViewById(id);
      if (timerRight == null) {
        break missingId;
      }

      id = R.id.title_left;
      TextView titleLeft = rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_right;
      TextView titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // If the included view lacks a toolbar child, ToolbarBinding.bind throws its own
      // NullPointerException naming R.id.toolbar, so the message names the inner ID, not
      // toolbar_layout.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new ActivityBreastPumpBinding((ConstraintLayout) rootView, breastUnit, count,
          guidelineH, guidelineV, ivConnect, binding_layoutStartTime, line1, line2, startLeft,
          startRight, timeBoth, timeLeft, timeRight, timerLeft, timerRight, titleLeft, titleRight,
          binding_toolbarLayout);
    }
    // Reached only through break, with id holding the last ID tried; getResourceName yields the
    // package:type/entry form, so the message ends like "id/count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
