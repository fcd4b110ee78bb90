/*
 * Holds typed references to a date-time picker layout: five NumberPickers for year, month, day,
 * hour and minute, unit labels for hour and minute, the picker_view LinearLayout, and a button bar
 * with OK and cancel buttons. Both inflate overloads feed into bind, which resolves the eleven
 * looked-up views and exposes the root twice, as rootView and timepickerRoot. Nothing here sets
 * picker ranges or values; callers configure the pickers once the binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class DateTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id like the other children. It is a separate ConstraintLayout, not the root.
   */
  @NonNull
  public final ConstraintLayout buttonBar;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final NumberPicker pickerDay;

  @NonNull
  public final NumberPicker pickerHour;

  @NonNull
  public final TextView pickerHourUnit;

  @NonNull
  public final NumberPicker pickerMinute;

  @NonNull
  public final TextView pickerMinuteUnit;

  @NonNull
  public final NumberPicker pickerMonth;

  @NonNull
  public final LinearLayout pickerView;

  @NonNull
  public final NumberPicker pickerYear;

  /**
   * Same instance as rootView. bind takes it from the root cast without an id lookup.
   */
  @NonNull
  public final ConstraintLayout timepickerRoot;

  /**
   * Private, so every instance comes from bind after all eleven lookups have passed their null
   * checks.
   */
  private DateTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonBar, @NonNull Button cancelButton, @NonNull Button okButton,
      @NonNull NumberPicker pickerDay, @NonNull NumberPicker pickerHour,
      @NonNull TextView pickerHourUnit, @NonNull NumberPicker pickerMinute,
      @NonNull TextView pickerMinuteUnit, @NonNull NumberPicker pickerMonth,
      @NonNull LinearLayout pickerView, @NonNull NumberPicker pickerYear,
      @NonNull ConstraintLayout timepickerRoot) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.pickerDay = pickerDay;
    this.pickerHour = pickerHour;
    this.pickerHourUnit = pickerHourUnit;
    this.pickerMinute = pickerMinute;
    this.pickerMinuteUnit = pickerMinuteUnit;
    this.pickerMonth = pickerMonth;
    this.pickerView = pickerView;
    this.pickerYear = pickerYear;
    this.timepickerRoot = timepickerRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation. When attachToParent is true, the
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical id order, from button_bar to picker_year, and that order decides
   * which missing view is reported. A layout missing both ok_button and picker_minute fails naming
   * ok_button.
   */
  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_bar;
      ConstraintLayout buttonBar = rootView.findViewById(id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.picker_day;
      NumberPicker pickerDay = rootView.findViewById(id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      NumberPicker pickerHour = rootView.findViewById(id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_hour_unit;
      TextView pickerHourUnit = rootView.findViewById(id);
      if (pickerHourUnit == null) {
        break missingId;
      }

      id = R.id.picker_minute;
      NumberPicker pickerMinute = rootView.findViewById(id);
      if (pickerMinute == null) {
        break missingId;
      }

      id = R.id.picker_minute_unit;
      TextView pickerMinuteUnit = rootView.findViewById(id);
      if (pickerMinuteUnit == null) {
        break missingId;
      }

      id = R.id.picker_month;
      NumberPicker pickerMonth = rootView.findViewById(id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.picker_view;
      LinearLayout pickerView = rootView.findViewById(id);
      if (pickerView == null) {
        break missingId;
      }

      id = R.id.picker_year;
      NumberPicker pickerYear = rootView.findViewById(id);
      if (pickerYear == null) {
        break missingId;
      }

      // Runs only after all lookups pass. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      ConstraintLayout timepickerRoot = (ConstraintLayout) rootView;

      return new DateTimePickerBinding((ConstraintLayout) rootView, buttonBar, cancelButton,
          okButton, pickerDay, pickerHour, pickerHourUnit, pickerMinute, pickerMinuteUnit,
          pickerMonth, pickerView, pickerYear, timepickerRoot);
    }
    // getResourceName gives the package-qualified name, so the message identifies the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
