/*
 * Holds typed references to the views of the diaper screen layout: the photo controls, two
 * RecyclerViews, divider lines, a guideline and two included sections. inflate expands
 * R.layout.activity_diaper and delegates to bind. bind resolves the ten children in order, wraps
 * the included date and toolbar views in DateLayoutBinding and ToolbarBinding, and passes them to
 * the private constructor. A missing child aborts with NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class ActivityDiaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addPhoto;

  /**
   * Binding built from the view at R.id.date by DateLayoutBinding.bind, not the raw view.
   */
  @NonNull
  public final DateLayoutBinding date;

  @NonNull
  public final ImageView deletePhoto;

  @NonNull
  public final RecyclerView diaperColorList;

  @NonNull
  public final RecyclerView diaperList;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView photo;

  /**
   * Toolbar section; its root must be an AppBarLayout with a MaterialToolbar child, because
   * ToolbarBinding.bind casts the root and looks that child up.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private ActivityDiaperBinding(@NonNull ConstraintLayout rootView, @NonNull Button addPhoto,
      @NonNull DateLayoutBinding date, @NonNull ImageView deletePhoto,
      @NonNull RecyclerView diaperColorList, @NonNull RecyclerView diaperList,
      @NonNull Guideline guideline, @NonNull View line1, @NonNull View line2,
      @NonNull ImageView photo, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.addPhoto = addPhoto;
    this.date = date;
    this.deletePhoto = deletePhoto;
    this.diaperColorList = diaperColorList;
    this.diaperList = diaperList;
    this.guideline = guideline;
    this.line1 = line1;
    this.line2 = line2;
    this.photo = photo;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below, so that bind always runs on the inflated root itself rather
    // than on the parent; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_diaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiaperBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported by ID.
    int id;
    missingId: {
      // The first absent ID in this order is the one reported; for example, with both delete_photo
      // and photo absent, only delete_photo is named.
      id = R.id.add_photo;
      Button addPhoto = rootView.findViewById(id);
      if (addPhoto == null) {
        break missingId;
      }

      id = R.id.date;
      View date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so an exception it throws surfaces even
      // when a later child such as diaper_list is also missing.
      DateLayoutBinding binding_date = DateLayoutBinding.bind(date);

      id = R.id.delete_photo;
      ImageView deletePhoto = rootView.findViewById(id);
      if (deletePhoto == null) {
        break missingId;
      }

      id = R.id.diaper_color_list;
      RecyclerView diaperColorList = rootView.findViewById(id);
      if (diaperColorList == null) {
        break missingId;
      }

      id = R.id.diaper_list;
      RecyclerView diaperList = rootView.findViewById(id);
      if (diaperList == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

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

      id = R.id.photo;
      ImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast happens only after all lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityDiaperBinding((ConstraintLayout) rootView, addPhoto, binding_date,
          deletePhoto, diaperColorList, diaperList, guideline, line1, line2, photo,
          binding_toolbarLayout);
    }
    // id holds the ID that failed, since each step assigns it before its lookup; getResourceName
    // turns it into a package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
