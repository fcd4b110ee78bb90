/*
 * Gives typed access to the activity_sleep screen, a ConstraintLayout mixing plain views, text
 * views, a button and an image with three nested bindings for the start time, end time and toolbar
 * sections. Inflating passes the root to bind, which looks up each child in field order, wrapping
 * each nested section with that section's own bind as soon as its view is found. The first absent
 * ID ends the pass with a NullPointerException naming it, and the private constructor runs only
 * when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class SleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addPhoto;

  /**
   * Typed as plain View, so any view kind under bottom_bg satisfies the lookup; the same holds for
   * bottomCard and the three line views.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final View bottomCard;

  /**
   * A nested binding built by EndTimeLayoutBinding.bind from the layout_end_time view, not the
   * view itself.
   */
  @NonNull
  public final EndTimeLayoutBinding layoutEndTime;

  @NonNull
  public final LayoutStartTimeBinding layoutStartTime;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView sleepTotalTime;

  @NonNull
  public final TextView sleepTotalTimeTitle;

  @NonNull
  public final TransparentToolbarBinding toolbarLayout;

  @NonNull
  public final ImageView topImage;

  private SleepBinding(@NonNull ConstraintLayout rootView, @NonNull Button addPhoto,
      @NonNull View bottomBg, @NonNull View bottomCard, @NonNull EndTimeLayoutBinding layoutEndTime,
      @NonNull LayoutStartTimeBinding layoutStartTime, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull TextView sleepTotalTime,
      @NonNull TextView sleepTotalTimeTitle, @NonNull TransparentToolbarBinding toolbarLayout,
      @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.bottomBg = bottomBg;
    this.bottomCard = bottomCard;
    this.layoutEndTime = layoutEndTime;
    this.layoutStartTime = layoutStartTime;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.sleepTotalTime = sleepTotalTime;
    this.sleepTotalTimeTitle = sleepTotalTimeTitle;
    this.toolbarLayout = toolbarLayout;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root that bind expects; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the missing view's ID; the
    // success path returns from inside the block.
    missingId: {
      id = R.id.add_photo;
      Button addPhoto = rootView.findViewById(id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.bottom_bg;
      View bottomBg = rootView.findViewById(id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      View bottomCard = rootView.findViewById(id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.layout_end_time;
      // Found as a plain View, then wrapped by EndTimeLayoutBinding.bind; start time and the
      // toolbar follow the same pattern.
      View layoutEndTime = rootView.findViewById(id);
      if (layoutEndTime == null) {
        break missingId;
      }
      EndTimeLayoutBinding binding_layoutEndTime = EndTimeLayoutBinding.bind(layoutEndTime);

      id = R.id.layout_start_time;
      View layoutStartTime = rootView.findViewById(id);
      if (layoutStartTime == null) {
        break missingId;
      }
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

      id = R.id.line_3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.sleep_total_time;
      TextView sleepTotalTime = rootView.findViewById(id);
      if (sleepTotalTime == null) {
        break missingId;
      }

      id = R.id.sleep_total_time_title;
      TextView sleepTotalTimeTitle = rootView.findViewById(id);
      if (sleepTotalTimeTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wraps the toolbar_layout view in a TransparentToolbarBinding before top_image is checked,
      // so a missing top_image discards this nested binding.
      TransparentToolbarBinding binding_toolbarLayout = TransparentToolbarBinding.bind(toolbarLayout);

      id = R.id.top_image;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // and nested bind has succeeded.
      return new SleepBinding((ConstraintLayout) rootView, addPhoto, bottomBg, bottomCard,
          binding_layoutEndTime, binding_layoutStartTime, line1, line2, line3, sleepTotalTime,
          sleepTotalTimeTitle, binding_toolbarLayout, topImage);
    }
    // The message carries the resource name of the first missing view, such as top_image if only
    // that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
