/*
 * Binds the activity_growth screen: a LinearLayout root holding four measurement rows, a date row
 * and a nested toolbar binding, all exposed as final fields. Both inflate overloads pass the
 * inflated root to bind. bind resolves the 28 children one by one and builds the instance through
 * the private constructor only after every lookup has succeeded. Callers read and write the four
 * EditText inputs and the date text through these fields rather than calling findViewById
 * themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class GrowthActivityBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike the ConstraintLayout roots of the item bindings, and
   * getRoot returns this same reference.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * Each measurement has one EditText. Its title, unit, icon, guideline and container fields
   * follow below, grouped by the name parts Foot, Head, Height and Weight.
   */
  @NonNull
  public final EditText babyFoot;

  @NonNull
  public final EditText babyHead;

  @NonNull
  public final EditText babyHeight;

  @NonNull
  public final EditText babyWeight;

  /**
   * dateText and icDate belong by name with selectDate. Unlike the measurement groups, the date
   * has no guideline, title or unit field.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView footTitle;

  @NonNull
  public final TextView footUnit;

  /**
   * Guidelines are bound like any other view, so a layout without one fails bind even if no caller
   * uses the field.
   */
  @NonNull
  public final Guideline guideFoot;

  @NonNull
  public final Guideline guideHead;

  @NonNull
  public final Guideline guideHeight;

  @NonNull
  public final Guideline guideWeight;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final TextView headUnit;

  @NonNull
  public final TextView heightTitle;

  @NonNull
  public final TextView heightUnit;

  @NonNull
  public final ImageView icDate;

  @NonNull
  public final ImageView icFoot;

  @NonNull
  public final ImageView icHead;

  @NonNull
  public final ImageView icHeight;

  @NonNull
  public final ImageView icWeight;

  @NonNull
  public final ConstraintLayout layoutFoot;

  @NonNull
  public final ConstraintLayout layoutHead;

  @NonNull
  public final ConstraintLayout layoutHeight;

  @NonNull
  public final ConstraintLayout layoutWeight;

  @NonNull
  public final ConstraintLayout selectDate;

  /**
   * This nested binding is built from the toolbar_layout view rather than stored as a plain View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView weightTitle;

  @NonNull
  public final TextView weightUnit;

  /**
   * Takes the root plus all 28 bound children in field order. Only bind calls it, after every
   * lookup has passed, so no argument is null.
   */
  private GrowthActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText babyFoot,
      @NonNull EditText babyHead, @NonNull EditText babyHeight, @NonNull EditText babyWeight,
      @NonNull TextView dateText, @NonNull TextView footTitle, @NonNull TextView footUnit,
      @NonNull Guideline guideFoot, @NonNull Guideline guideHead, @NonNull Guideline guideHeight,
      @NonNull Guideline guideWeight, @NonNull TextView headTitle, @NonNull TextView headUnit,
      @NonNull TextView heightTitle, @NonNull TextView heightUnit, @NonNull ImageView icDate,
      @NonNull ImageView icFoot, @NonNull ImageView icHead, @NonNull ImageView icHeight,
      @NonNull ImageView icWeight, @NonNull ConstraintLayout layoutFoot,
      @NonNull ConstraintLayout layoutHead, @NonNull ConstraintLayout layoutHeight,
      @NonNull ConstraintLayout layoutWeight, @NonNull ConstraintLayout selectDate,
      @NonNull ToolbarBinding toolbar, @NonNull TextView weightTitle,
      @NonNull TextView weightUnit) {
    this.root = rootView;
    this.babyFoot = babyFoot;
    this.babyHead = babyHead;
    this.babyHeight = babyHeight;
    this.babyWeight = babyWeight;
    this.dateText = dateText;
    this.footTitle = footTitle;
    this.footUnit = footUnit;
    this.guideFoot = guideFoot;
    this.guideHead = guideHead;
    this.guideHeight = guideHeight;
    this.guideWeight = guideWeight;
    this.headTitle = headTitle;
    this.headUnit = headUnit;
    this.heightTitle = heightTitle;
    this.heightUnit = heightUnit;
    this.icDate = icDate;
    this.icFoot = icFoot;
    this.icHead = icHead;
    this.icHeight = icHeight;
    this.icWeight = icWeight;
    this.layoutFoot = layoutFoot;
    this.layoutHead = layoutHead;
    this.layoutHeight = layoutHeight;
    this.layoutWeight = layoutWeight;
    this.selectDate = selectDate;
    this.toolbar = toolbar;
    this.weightTitle = weightTitle;
    this.weightUnit = weightUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static GrowthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrowthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the LinearLayout root itself, not the
    // parent, which the cast in bind requires.
    View root = inflater.inflate(R.layout.activity_growth, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of field name, with toolbar_layout checked between
   * select_date and weight_title. Failures are reported in that same sequence.
   */
  @NonNull
  public static GrowthActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      // If a layout lacked both baby_head and weight_unit, the first break happens at baby_head,
      // so only baby_head is named and weight_unit is never checked.
      id = R.id.baby_foot;
      EditText babyFoot = rootView.findViewById(id);
      if (babyFoot == null) {
        break missingId;
      }

      id = R.id.baby_head;
      EditText babyHead = rootView.findViewById(id);
      if (babyHead == null) {
        break missingId;
      }

      id = R.id.baby_height;
      EditText babyHeight = rootView.findViewById(id);
      if (babyHeight == null) {
        break missingId;
      }

      id = R.id.baby_weight;
      EditText babyWeight = rootView.findViewById(id);
      if (babyWeight == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.foot_title;
      TextView footTitle = rootView.findViewById(id);
      if (footTitle == null) {
        break missingId;
      }

      id = R.id.foot_unit;
      TextView footUnit = rootView.findViewById(id);
      if (footUnit == null) {
        break missingId;
      }

      id = R.id.guide_foot;
      // findViewById finds a Guideline like any other view, so each guide ID must exist in this
      // layout.
      Guideline guideFoot = rootView.findViewById(id);
      if (guideFoot == null) {
        break missingId;
      }

      id = R.id.guide_head;
      Guideline guideHead = rootView.findViewById(id);
      if (guideHead == null) {
        break missingId;
      }

      id = R.id.guide_height;
      Guideline guideHeight = rootView.findViewById(id);
      if (guideHeight == null) {
        break missingId;
      }

      id = R.id.guide_weight;
      Guideline guideWeight = rootView.findViewById(id);
      if (guideWeight == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = rootView.findViewById(id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.head_unit;
      TextView headUnit = rootView.findViewById(id);
      if (headUnit == null) {
        break missingId;
      }

      id = R.id.height_title;
      TextView heightTitle = rootView.findViewById(id);
      if (heightTitle == null) {
        break missingId;
      }

      id = R.id.height_unit;
      TextView heightUnit = rootView.findViewById(id);
      if (heightUnit == null) {
        break missingId;
      }

      id = R.id.ic_date;
      ImageView icDate = rootView.findViewById(id);
      if (icDate == null) {
        break missingId;
      }

      id = R.id.ic_foot;
      ImageView icFoot = rootView.findViewById(id);
      if (icFoot == null) {
        break missingId;
      }

      id = R.id.ic_head;
      ImageView icHead = rootView.findViewById(id);
      if (icHead == null) {
        break missingId;
      }

      id = R.id.ic_height;
      ImageView icHeight = rootView.findViewById(id);
      if (icHeight == null) {
        break missingId;
      }

      id = R.id.ic_weight;
      ImageView icWeight = rootView.findViewById(id);
      if (icWeight == null) {
        break missingId;
      }

      id = R.id.layout_foot;
      ConstraintLayout layoutFoot = rootView.findViewById(id);
      if (layoutFoot == null) {
        break missingId;
      }

      id = R.id.layout_head;
      ConstraintLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_height;
      ConstraintLayout layoutHeight = rootView.findViewById(id);
      if (layoutHeight == null) {
        break missingId;
      }

      id = R.id.layout_weight;
      ConstraintLayout layoutWeight = rootView.findViewById(id);
      if (layoutWeight == null) {
        break missingId;
      }

      id = R.id.select_date;
      ConstraintLayout selectDate = rootView.findViewById(id);
      if (selectDate == null) {
        break missingId;
      }

      // toolbar_layout is fetched as a plain View because its contents are bound separately by
      // ToolbarBinding.
      id = R.id.toolbar_layout;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before weight_title and weight_unit are checked, so an exception from
      // ToolbarBinding.bind surfaces ahead of any missing weight view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.weight_title;
      TextView weightTitle = rootView.findViewById(id);
      if (weightTitle == null) {
        break missingId;
      }

      id = R.id.weight_unit;
      TextView weightUnit = rootView.findViewById(id);
      if (weightUnit == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Another root type throws
      // ClassCastException here, and only once all lookups have passed.
      return new GrowthActivityBinding((LinearLayout) rootView, babyFoot, babyHead, babyHeight,
          babyWeight, dateText, footTitle, footUnit, guideFoot, guideHead, guideHeight, guideWeight,
          headTitle, headUnit, heightTitle, heightUnit, icDate, icFoot, icHead, icHeight, icWeight,
          layoutFoot, layoutHead, layoutHeight, layoutWeight, selectDate, binding_toolbar,
          weightTitle, weightUnit);
    }
    // getResourceName converts the failed int ID into a name of the form package:type/entry, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
