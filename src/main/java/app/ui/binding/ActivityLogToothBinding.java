/*
 * Holds typed references to every view of the tooth-logging screen, so callers use fields instead
 * of repeated lookups. Either inflate overload builds R.layout.activity_log_tooth and hands the
 * root to bind. bind finds each required child by ID in a fixed order, wraps the three included
 * layouts (lower gum, upper gum, toolbar) in their own binding types, and throws as soon as one
 * view is absent. Every field is final and set once in the private constructor, so a binding can
 * only be obtained through bind or inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dortabex.baby.R;

public final class ActivityLogToothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText content;

  @NonNull
  public final TextInputLayout contentParent;

  @NonNull
  public final TextView date;

  /**
   * Binding of the included lower-gum layout, built from the view found at R.id.gum_lower. Its
   * children are reached through this object, not through further findViewById calls.
   */
  @NonNull
  public final GumLowerBinding gumLower;

  @NonNull
  public final LayoutGumUpperBinding gumUpper;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final View selectDate;

  @NonNull
  public final TextView titleDate;

  /**
   * Binding for the included toolbar layout, not the toolbar view itself; it is wrapped the same
   * way as the two gum bindings.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView toothName;

  /**
   * Private so that a binding is only made after bind has found every argument. It stores the
   * references and performs no checks of its own.
   */
  private ActivityLogToothBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText content, @NonNull TextInputLayout contentParent,
      @NonNull TextView date, @NonNull GumLowerBinding gumLower,
      @NonNull LayoutGumUpperBinding gumUpper, @NonNull View line3, @NonNull View line4,
      @NonNull RecyclerView photoList, @NonNull View selectDate, @NonNull TextView titleDate,
      @NonNull ToolbarBinding toolbarLayout, @NonNull TextView toothName) {
    this.rootView = rootView;
    this.content = content;
    this.contentParent = contentParent;
    this.date = date;
    this.gumLower = gumLower;
    this.gumUpper = gumUpper;
    this.line3 = line3;
    this.line4 = line4;
    this.photoList = photoList;
    this.selectDate = selectDate;
    this.titleDate = titleDate;
    this.toolbarLayout = toolbarLayout;
    this.toothName = toothName;
  }

  /**
   * Returns the LinearLayout passed to bind; this is the view to hand to setContentView or to add
   * to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogToothBinding bind(@NonNull View rootView) {
    // Always holds the resource ID of the lookup in progress, so when a check breaks out of the
    // labelled block, the error message names exactly that view.
    int id;
    // Lookups run in order and the first null one exits this block, skipping every later lookup;
    // only when all twelve are found does the block return a binding.
    missingId: {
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

      id = R.id.gum_lower;
      View gumLower = rootView.findViewById(R.id.gum_lower);
      if (gumLower == null) {
        break missingId;
      }
      // The nested binding is built immediately from the included layout's root, before any of the
      // remaining IDs below are checked.
      GumLowerBinding gumLowerBinding = GumLowerBinding.bind(gumLower);

      id = R.id.gum_upper;
      View gumUpper = rootView.findViewById(R.id.gum_upper);
      if (gumUpper == null) {
        break missingId;
      }
      LayoutGumUpperBinding gumUpperBinding = LayoutGumUpperBinding.bind(gumUpper);

      // Unlike the other IDs, this one comes from the androidx.loader R class, so the layout's
      // line3 view must carry that same ID value for the lookup to succeed.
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

      id = R.id.title_date;
      TextView titleDate = rootView.findViewById(R.id.title_date);
      if (titleDate == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayoutBinding = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tooth_name;
      TextView toothName = rootView.findViewById(R.id.tooth_name);
      if (toothName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding a view with any other root
      // type throws ClassCastException here.
      return new ActivityLogToothBinding((LinearLayout) rootView, content, contentParent, date,
          gumLowerBinding, gumUpperBinding, line3, line4, photoList, selectDate, titleDate,
          toolbarLayoutBinding, toothName);
    }
    // Reached only after a break. getResourceName turns the failing int ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityLogToothBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root has no container to take layout params from and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogToothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false, so the returned view is the layout root itself rather
    // than the parent; attaching is then done by hand. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_log_tooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
