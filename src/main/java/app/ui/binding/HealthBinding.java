/*
 * Binds the activity_health form: a ConstraintLayout root with date, event and temperature
 * selectors and their dropdown arrows, a symptom chip group, a note field inside a
 * TextInputLayout, a photo RecyclerView, divider views and an included toolbar. inflate creates
 * the tree and delegates to bind, which resolves twenty-three children by id in a fixed order and
 * stops at the first one absent. The toolbar child is not stored as a view: bind wraps it with
 * ToolbarBinding.bind and keeps that result in toolbarLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dortabex.baby.R;

public final class HealthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowEventDropdown;

  @NonNull
  public final ImageView arrowTemperatureDropdown;

  /**
   * The editable field sits inside contentParent, and bind looks each up by its own id, so the
   * layout must give both an id.
   */
  @NonNull
  public final TextInputEditText content;

  @NonNull
  public final TextInputLayout contentParent;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView event;

  /**
   * Typed only as View, like the line and select fields, so any widget type under these ids passes
   * bind; callers get no subclass methods without casting.
   */
  @NonNull
  public final View eventAnchorView;

  @NonNull
  public final ImageView eventDrawable;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final View selectDate;

  @NonNull
  public final View selectEvent;

  /**
   * A single Chip looked up directly by id, separate from symptomGroup; whether it sits inside
   * that group is set by the layout, not by this class.
   */
  @NonNull
  public final Chip selectSymptom;

  @NonNull
  public final View selectTemperature;

  @NonNull
  public final ChipGroup symptomGroup;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView titleDate;

  @NonNull
  public final TextView titleEvent;

  @NonNull
  public final TextView titleTemperature;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  private HealthBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowEventDropdown,
      @NonNull ImageView arrowTemperatureDropdown, @NonNull TextInputEditText content,
      @NonNull TextInputLayout contentParent, @NonNull TextView date, @NonNull TextView event,
      @NonNull View eventAnchorView, @NonNull ImageView eventDrawable, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull RecyclerView photoList,
      @NonNull View selectDate, @NonNull View selectEvent, @NonNull Chip selectSymptom,
      @NonNull View selectTemperature, @NonNull ChipGroup symptomGroup,
      @NonNull TextView temperature, @NonNull TextView titleDate, @NonNull TextView titleEvent,
      @NonNull TextView titleTemperature, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.arrowEventDropdown = arrowEventDropdown;
    this.arrowTemperatureDropdown = arrowTemperatureDropdown;
    this.content = content;
    this.contentParent = contentParent;
    this.date = date;
    this.event = event;
    this.eventAnchorView = eventAnchorView;
    this.eventDrawable = eventDrawable;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.photoList = photoList;
    this.selectDate = selectDate;
    this.selectEvent = selectEvent;
    this.selectSymptom = selectSymptom;
    this.selectTemperature = selectTemperature;
    this.symptomGroup = symptomGroup;
    this.temperature = temperature;
    this.titleDate = titleDate;
    this.titleEvent = titleEvent;
    this.titleTemperature = titleTemperature;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation; with attachToParent true the view
    // is added afterwards, and a null parent then makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // First lookup; because checks run top to bottom, a layout missing both arrow views reports
      // arrow_event_dropdown.
      id = R.id.arrow_event_dropdown;
      ImageView arrowEventDropdown = rootView.findViewById(id);
      if (arrowEventDropdown == null) {
        break missingId;
      }

      id = R.id.arrow_temperature_dropdown;
      ImageView arrowTemperatureDropdown = rootView.findViewById(id);
      if (arrowTemperatureDropdown == null) {
        break missingId;
      }

      id = R.id.content;
      // findViewById is generic, so the TextInputEditText cast happens at this assignment; a plain
      // EditText under this id throws ClassCastException rather than reporting a missing view.
      TextInputEditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_parent;
      TextInputLayout contentParent = rootView.findViewById(id);
      if (contentParent == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.event;
      TextView event = rootView.findViewById(id);
      if (event == null) {
        break missingId;
      }

      id = R.id.event_anchor_view;
      View eventAnchorView = rootView.findViewById(id);
      if (eventAnchorView == null) {
        break missingId;
      }

      id = R.id.event_drawable;
      ImageView eventDrawable = rootView.findViewById(id);
      if (eventDrawable == null) {
        break missingId;
      }

      // line1 and line3 take ids from androidx.loader.R while line2 and line4 use the app's R, so
      // the layout's divider views must carry those exact id values.
      id = androidx.loader.R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = androidx.loader.R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.photo_list;
      // Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
      RecyclerView photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.select_date;
      View selectDate = rootView.findViewById(id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.select_event;
      View selectEvent = rootView.findViewById(id);
      if (selectEvent == null) {
        break missingId;
      }

      id = R.id.select_symptom;
      Chip selectSymptom = rootView.findViewById(id);
      if (selectSymptom == null) {
        break missingId;
      }

      id = R.id.select_temperature;
      View selectTemperature = rootView.findViewById(id);
      if (selectTemperature == null) {
        break missingId;
      }

      id = R.id.symptom_group;
      ChipGroup symptomGroup = rootView.findViewById(id);
      if (symptomGroup == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = rootView.findViewById(id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.title_date;
      TextView titleDate = rootView.findViewById(id);
      if (titleDate == null) {
        break missingId;
      }

      id = R.id.title_event;
      TextView titleEvent = rootView.findViewById(id);
      if (titleEvent == null) {
        break missingId;
      }

      id = R.id.title_temperature;
      TextView titleTemperature = rootView.findViewById(id);
      if (titleTemperature == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Found as a plain View because only its binding is kept; a null result breaks out before
      // ToolbarBinding.bind is called, so that call never receives null.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Whatever ToolbarBinding.bind throws leaves this method directly; the missing-id message
      // below covers only this layout's own lookups.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The root cast is the last step, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all twenty-three children were found.
      return new HealthBinding((ConstraintLayout) rootView, arrowEventDropdown,
          arrowTemperatureDropdown, content, contentParent, date, event, eventAnchorView,
          eventDrawable, line1, line2, line3, line4, photoList, selectDate, selectEvent,
          selectSymptom, selectTemperature, symptomGroup, temperature, titleDate, titleEvent,
          titleTemperature, binding_toolbarLayout);
    }
    // If only toolbar_layout is absent, all twenty-two earlier lookups succeed and the message
    // ends with package:id/toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
