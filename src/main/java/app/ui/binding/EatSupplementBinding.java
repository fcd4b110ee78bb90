/*
 * Binds layout_eat_supplement, a ConstraintLayout that holds a text input field, a count EditText,
 * a unit label, guidelines, three line views and two included time sections. The inflate overloads
 * lay the layout out and pass the root to bind; bind can also be called on a view that is already
 * inflated. bind checks each ID in field order and wraps the start and end time includes in their
 * own bindings. It throws with the resource name of the first view it cannot find, so a built
 * binding never holds a null reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dortabex.baby.R;

public final class EatSupplementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * content and contentParent are found separately by ID; bind does not check that one sits inside
   * the other.
   */
  @NonNull
  public final TextInputEditText content;

  @NonNull
  public final TextInputLayout contentParent;

  /**
   * Typed as a plain EditText, so any EditText subclass with this ID is accepted, while a
   * non-EditText throws ClassCastException at lookup.
   */
  @NonNull
  public final EditText count;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Built from the view found at layout_end_time via EndTimeLayoutBinding.bind; startTimeLayout is
   * built the same way from layout_start_time.
   */
  @NonNull
  public final EndTimeLayoutBinding endTimeLayout;

  @NonNull
  public final LayoutStartTimeBinding startTimeLayout;

  @NonNull
  public final View firstLine;

  @NonNull
  public final View secondLine;

  @NonNull
  public final View thirdLine;

  @NonNull
  public final TextView solidUnit;

  /**
   * Private; bind is its only caller and supplies only non-null arguments.
   */
  private EatSupplementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText content, @NonNull TextInputLayout contentParent,
      @NonNull EditText count, @NonNull Guideline horizontalGuideline,
      @NonNull Guideline verticalGuideline, @NonNull EndTimeLayoutBinding endTimeLayout,
      @NonNull LayoutStartTimeBinding startTimeLayout, @NonNull View firstLine,
      @NonNull View secondLine, @NonNull View thirdLine, @NonNull TextView solidUnit) {
    this.rootView = rootView;
    this.content = content;
    this.contentParent = contentParent;
    this.count = count;
    this.horizontalGuideline = horizontalGuideline;
    this.verticalGuideline = verticalGuideline;
    this.endTimeLayout = endTimeLayout;
    this.startTimeLayout = startTimeLayout;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.thirdLine = thirdLine;
    this.solidUnit = solidUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached and without parent-derived layout parameters, since no container is
   * given.
   */
  @NonNull
  public static EatSupplementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EatSupplementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches. The check below does
    // that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_eat_supplement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the ID of the latest lookup, so a break out of the labeled block reports
   * exactly the view that failed. For example, with count missing, content and content_parent pass
   * and the message names count.
   */
  @NonNull
  public static EatSupplementBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      TextInputEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_parent;
      TextInputLayout contentParent = rootView.findViewById(id);
      if (contentParent == null) {
        break missingId;
      }

      id = R.id.count;
      EditText count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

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
      // An error raised inside EndTimeLayoutBinding.bind propagates from here and stops this
      // method before layout_start_time and later IDs are checked.
      EndTimeLayoutBinding binding_endTimeLayout = EndTimeLayoutBinding.bind(endTimeLayout);

      id = R.id.layout_start_time;
      View startTimeLayout = rootView.findViewById(id);
      if (startTimeLayout == null) {
        break missingId;
      }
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

      id = R.id.solid_unit;
      TextView solidUnit = rootView.findViewById(id);
      if (solidUnit == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root happens only here, after every lookup has succeeded.
      return new EatSupplementBinding((ConstraintLayout) rootView, content, contentParent, count,
          horizontalGuideline, verticalGuideline, binding_endTimeLayout, binding_startTimeLayout,
          firstLine, secondLine, thirdLine, solidUnit);
    }
    // getResourceName expands the stored ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
