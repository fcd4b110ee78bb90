/*
 * Binds the note-editing screen: text content, date, event and mood pickers, a photo list and a
 * toolbar, 21 child views in all plus the ConstraintLayout root. Control runs from either inflate
 * overload, which builds R.layout.activity_note, into bind. bind resolves each ID in a fixed order
 * and stops at the first missing one with a NullPointerException naming it. Only the toolbar is
 * wrapped in a nested binding type; every other entry is a direct view reference. All fields are
 * final and non-null once the private constructor has run, so code holding a binding needs no null
 * checks on them.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dortabex.baby.R;

public final class ActivityNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowEventDropdown;

  @NonNull
  public final TextInputEditText content;

  @NonNull
  public final TextInputLayout contentParent;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView event;

  @NonNull
  public final View eventAnchorView;

  @NonNull
  public final ImageView eventDrawable;

  @NonNull
  public final ImageView eventTag;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final ImageView ivMoodDropdown;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final RecyclerView photoList;

  /**
   * selectDate, selectEvent and selectMood are typed only as View, so callers can attach listeners
   * to them but must cast for anything widget-specific.
   */
  @NonNull
  public final View selectDate;

  @NonNull
  public final View selectEvent;

  @NonNull
  public final View selectMood;

  @NonNull
  public final TextView titleDate;

  @NonNull
  public final TextView titleEvent;

  /**
   * Binding of the included toolbar layout, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvMood;

  /**
   * Takes its arguments in the same order bind resolves them. It only stores them and relies on
   * bind having already found each one.
   */
  private ActivityNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowEventDropdown, @NonNull TextInputEditText content,
      @NonNull TextInputLayout contentParent, @NonNull TextView date, @NonNull TextView event,
      @NonNull View eventAnchorView, @NonNull ImageView eventDrawable,
      @NonNull ImageView eventTag, @NonNull ImageView ivMood,
      @NonNull ImageView ivMoodDropdown, @NonNull View line2, @NonNull View line3,
      @NonNull View line4, @NonNull RecyclerView photoList, @NonNull View selectDate,
      @NonNull View selectEvent, @NonNull View selectMood, @NonNull TextView titleDate,
      @NonNull TextView titleEvent, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView tvMood) {
    this.rootView = rootView;
    this.arrowEventDropdown = arrowEventDropdown;
    this.content = content;
    this.contentParent = contentParent;
    this.date = date;
    this.event = event;
    this.eventAnchorView = eventAnchorView;
    this.eventDrawable = eventDrawable;
    this.eventTag = eventTag;
    this.ivMood = ivMood;
    this.ivMoodDropdown = ivMoodDropdown;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.photoList = photoList;
    this.selectDate = selectDate;
    this.selectEvent = selectEvent;
    this.selectMood = selectMood;
    this.titleDate = titleDate;
    this.titleEvent = titleEvent;
    this.toolbarLayout = toolbarLayout;
    this.tvMood = tvMood;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it still holds the ID that was not found.
    int id;
    // The labelled block is the single exit for failures: each null lookup breaks out, skipping
    // every later lookup as well as the return.
    missingId: {
      id = R.id.arrow_event_dropdown;
      ImageView arrowEventDropdown = rootView.findViewById(R.id.arrow_event_dropdown);
      if (arrowEventDropdown == null) {
        break missingId;
      }

      id = R.id.content;
      TextInputEditText content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_parent;
      TextInputLayout contentParent = rootView.findViewById(R.id.content_parent);
      if (contentParent == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(R.id.date);
      if (date == null) {
        break missingId;
      }

      id = R.id.event;
      TextView event = rootView.findViewById(R.id.event);
      if (event == null) {
        break missingId;
      }

      id = R.id.event_anchor_view;
      View eventAnchorView = rootView.findViewById(R.id.event_anchor_view);
      if (eventAnchorView == null) {
        break missingId;
      }

      id = R.id.event_drawable;
      ImageView eventDrawable = rootView.findViewById(R.id.event_drawable);
      if (eventDrawable == null) {
        break missingId;
      }

      id = R.id.event_tag;
      ImageView eventTag = rootView.findViewById(R.id.event_tag);
      if (eventTag == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageView ivMood = rootView.findViewById(R.id.iv_mood);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.iv_mood_dropdown;
      ImageView ivMoodDropdown = rootView.findViewById(R.id.iv_mood_dropdown);
      if (ivMoodDropdown == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      // This ID is taken from the androidx.loader R class, not the app's own, so line3 in the
      // layout must use that same ID value.
      id = androidx.loader.R.id.line3;
      View line3 = rootView.findViewById(androidx.loader.R.id.line3);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(R.id.line4);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.photo_list;
      RecyclerView photoList = rootView.findViewById(R.id.photo_list);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.select_date;
      View selectDate = rootView.findViewById(R.id.select_date);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.select_event;
      View selectEvent = rootView.findViewById(R.id.select_event);
      if (selectEvent == null) {
        break missingId;
      }

      id = R.id.select_mood;
      View selectMood = rootView.findViewById(R.id.select_mood);
      if (selectMood == null) {
        break missingId;
      }

      id = R.id.title_date;
      TextView titleDate = rootView.findViewById(R.id.title_date);
      if (titleDate == null) {
        break missingId;
      }

      id = R.id.title_event;
      TextView titleEvent = rootView.findViewById(R.id.title_event);
      if (titleEvent == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested binding is created right after its root is found, before tv_mood, the last ID,
      // is checked.
      ToolbarBinding toolbarLayoutBinding = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tv_mood;
      TextView tvMood = rootView.findViewById(R.id.tv_mood);
      if (tvMood == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityNoteBinding((ConstraintLayout) rootView, arrowEventDropdown, content,
          contentParent, date, event, eventAnchorView, eventDrawable, eventTag, ivMood,
          ivMoodDropdown, line2, line3, line4, photoList, selectDate, selectEvent, selectMood,
          titleDate, titleEvent, toolbarLayoutBinding, tvMood);
    }
    // Converts the int ID left over from the failed check into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind gets the layout root; when attachToParent is true,
    // a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
