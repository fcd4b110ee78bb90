/*
 * Binds the activity_guide_page screen, a MotionLayout root holding titles, body texts, three
 * images, two circle images, name and birthday fields and next and skip buttons. inflate builds
 * the tree from the layout and hands it to bind. bind resolves all fifteen children by id in a
 * fixed order before constructing the holder and stops at the first one absent. The root is
 * exposed twice: through getRoot and as the public motionLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class GuidePageBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final TextView birthdayTitle;

  @NonNull
  public final ImageView circleBottom;

  @NonNull
  public final ImageView circleTop;

  @NonNull
  public final TextView content1;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView editBirthday;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final Button next;

  @NonNull
  public final Button skip;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  /**
   * Private, so holders are only built by bind after every lookup has returned non-null.
   */
  private GuidePageBinding(@NonNull MotionLayout rootView, @NonNull TextView birthdayTitle,
      @NonNull ImageView circleBottom, @NonNull ImageView circleTop, @NonNull TextView content1,
      @NonNull TextView content2, @NonNull TextView editBirthday, @NonNull EditText editName,
      @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3,
      @NonNull MotionLayout motionLayout, @NonNull TextView nameTitle, @NonNull Button next,
      @NonNull Button skip, @NonNull TextView title1, @NonNull TextView title2) {
    this.rootView = rootView;
    this.birthdayTitle = birthdayTitle;
    this.circleBottom = circleBottom;
    this.circleTop = circleTop;
    this.content1 = content1;
    this.content2 = content2;
    this.editBirthday = editBirthday;
    this.editName = editName;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.motionLayout = motionLayout;
    this.nameTitle = nameTitle;
    this.next = next;
    this.skip = skip;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params here; with attachToParent true the view is
    // added afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_guide_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePageBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.birthday_title;
      TextView birthdayTitle = rootView.findViewById(id);
      if (birthdayTitle == null) {
        break missingId;
      }

      id = R.id.circle_bottom;
      ImageView circleBottom = rootView.findViewById(id);
      if (circleBottom == null) {
        break missingId;
      }

      id = R.id.circle_top;
      ImageView circleTop = rootView.findViewById(id);
      if (circleTop == null) {
        break missingId;
      }

      id = R.id.content_1;
      TextView content1 = rootView.findViewById(id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content_2;
      TextView content2 = rootView.findViewById(id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.edit_birthday;
      TextView editBirthday = rootView.findViewById(id);
      if (editBirthday == null) {
        break missingId;
      }

      id = R.id.edit_name;
      // The generic findViewById casts to EditText at this assignment, so a view of another type
      // under edit_name throws ClassCastException instead of taking the missing-view path.
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      // Unlike the other fields this needs no lookup and cannot break out; a root that is not a
      // MotionLayout fails here with ClassCastException, after the ten earlier children were
      // already found.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.name_title;
      TextView nameTitle = rootView.findViewById(id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.next;
      // The view must be a Button or a subclass; a different view type under next or skip fails
      // with ClassCastException rather than the missing-view message.
      Button next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      return new GuidePageBinding((MotionLayout) rootView, birthdayTitle, circleBottom, circleTop,
          content1, content2, editBirthday, editName, image1, image2, image3, motionLayout,
          nameTitle, next, skip, title1, title2);
    }
    // With every view present except title_2, the block exits on the last check and the message
    // names title_2; getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
