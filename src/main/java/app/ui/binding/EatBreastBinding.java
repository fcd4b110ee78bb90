/*
 * Binds layout_eat_breast, a ConstraintLayout, and keeps references to its views plus two nested
 * bindings for the included start and end time sections. The inflate overloads lay the layout out
 * and hand the root to bind; bind also works on a view that is already inflated. bind looks up
 * every view by ID in a fixed order, wrapping each included section in its own binding as it
 * reaches it. It throws with the resource name of the first view it cannot find. The left and
 * right sides mirror each other, each with a start image, a time text, a CircleProgress and a
 * title.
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

import com.dortabex.baby.R;
import com.dortabex.baby.view.custom.CircleProgress;

public final class EatBreastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Wraps the view found at layout_end_time; its own views come from EndTimeLayoutBinding.bind on
   * that included view, not from lookups on this root.
   */
  @NonNull
  public final EndTimeLayoutBinding endTimeLayout;

  /**
   * Wraps the view found at layout_start_time through LayoutStartTimeBinding.bind.
   */
  @NonNull
  public final LayoutStartTimeBinding startTimeLayout;

  /**
   * The three lines are typed only as View, so any widget class carrying these IDs satisfies bind.
   */
  @NonNull
  public final View firstLine;

  @NonNull
  public final View secondLine;

  @NonNull
  public final View thirdLine;

  @NonNull
  public final ImageView startLeft;

  @NonNull
  public final ImageView startRight;

  @NonNull
  public final TextView timeLeft;

  @NonNull
  public final TextView timeRight;

  /**
   * Typed as CircleProgress; findViewById casts to the assigned type, so a view with this ID but
   * another class throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final CircleProgress timerLeft;

  @NonNull
  public final CircleProgress timerRight;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleRight;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private EatBreastBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline horizontalGuideline,
      @NonNull Guideline verticalGuideline, @NonNull EndTimeLayoutBinding endTimeLayout,
      @NonNull LayoutStartTimeBinding startTimeLayout, @NonNull View firstLine,
      @NonNull View secondLine, @NonNull View thirdLine, @NonNull ImageView startLeft,
      @NonNull ImageView startRight, @NonNull TextView timeLeft, @NonNull TextView timeRight,
      @NonNull CircleProgress timerLeft, @NonNull CircleProgress timerRight,
      @NonNull TextView titleLeft, @NonNull TextView titleRight) {
    this.rootView = rootView;
    this.horizontalGuideline = horizontalGuideline;
    this.verticalGuideline = verticalGuideline;
    this.endTimeLayout = endTimeLayout;
    this.startTimeLayout = startTimeLayout;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.thirdLine = thirdLine;
    this.startLeft = startLeft;
    this.startRight = startRight;
    this.timeLeft = timeLeft;
    this.timeRight = timeRight;
    this.timerLeft = timerLeft;
    this.timerRight = timerRight;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and its layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static EatBreastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EatBreastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets layout parameters come from the parent while attachment is
    // done below. attachToParent true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.layout_eat_breast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes the ID into id before testing the result, so a break leaves id naming the
   * missing view for the message below. Order matters: if both time_left and timer_left were
   * absent, only time_left would be named, because it is checked first.
   */
  @NonNull
  public static EatBreastBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.guideline_h;
      Guideline horizontalGuideline = rootView.findViewById(id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.guideline_v;
      Guideline verticalGuideline = rootView.findViewById(id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.id.layout_end_time;
      View endTimeLayout = rootView.findViewById(id);
      if (endTimeLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups. A failure inside EndTimeLayoutBinding.bind, such as a
      // missing end_time child, throws from there with its own ID, and line_1 onward are never
      // checked.
      EndTimeLayoutBinding binding_endTimeLayout = EndTimeLayoutBinding.bind(endTimeLayout);

      id = R.id.layout_start_time;
      View startTimeLayout = rootView.findViewById(id);
      if (startTimeLayout == null) {
        break missingId;
      }
      // Same as the end time section: an error raised by LayoutStartTimeBinding.bind propagates
      // out of this method unchanged.
      LayoutStartTimeBinding binding_startTimeLayout = LayoutStartTimeBinding.bind(startTimeLayout);

      id = R.id.line_1;
      View firstLine = rootView.findViewById(id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.line_2;
      View secondLine = rootView.findViewById(id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.line_3;
      View thirdLine = rootView.findViewById(id);
      if (thirdLine == null) {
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

      // The root is cast to ConstraintLayout only here, after all lookups succeed, so a root of
      // another type throws ClassCastException at the very end.
      return new EatBreastBinding((ConstraintLayout) rootView, horizontalGuideline,
          verticalGuideline, binding_endTimeLayout, binding_startTimeLayout, firstLine, secondLine,
          thirdLine, startLeft, startRight, timeLeft, timeRight, timerLeft, timerRight, titleLeft,
          titleRight);
    }
    // Reached only through a break; getResourceName turns the stored ID into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
