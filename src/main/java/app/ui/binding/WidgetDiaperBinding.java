/*
 * Binds the diaper widget layout, a LinearLayout root holding an app icon and name, a save
 * TextView, and ten RelativeLayout containers. Each container pairs by name with an ImageView:
 * clean, mix, pee, poo and six numbered colors. inflate creates the layout and passes the root to
 * bind. bind checks 23 ids in constructor order and takes the root field from a cast, not a
 * lookup. The first missing id ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortabex.baby.R;

public final class WidgetDiaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView clean;

  /**
   * color1 to color6 come from ids color_1 to color_6, and each has a container field of the
   * matching number.
   */
  @NonNull
  public final ImageView color1;

  @NonNull
  public final ImageView color2;

  @NonNull
  public final ImageView color3;

  @NonNull
  public final ImageView color4;

  @NonNull
  public final ImageView color5;

  @NonNull
  public final ImageView color6;

  /**
   * Each RelativeLayout field here matches an ImageView by name, e.g. itemColor3 with color3 and
   * itemPee with pee.
   */
  @NonNull
  public final RelativeLayout itemClean;

  @NonNull
  public final RelativeLayout itemColor1;

  @NonNull
  public final RelativeLayout itemColor2;

  @NonNull
  public final RelativeLayout itemColor3;

  @NonNull
  public final RelativeLayout itemColor4;

  @NonNull
  public final RelativeLayout itemColor5;

  @NonNull
  public final RelativeLayout itemColor6;

  @NonNull
  public final RelativeLayout itemMix;

  @NonNull
  public final RelativeLayout itemPee;

  @NonNull
  public final RelativeLayout itemPoo;

  @NonNull
  public final ImageView mix;

  @NonNull
  public final ImageView pee;

  @NonNull
  public final ImageView poo;

  /**
   * Filled from a cast of the root view rather than a lookup, so it is the same LinearLayout as
   * rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView save;

  /**
   * Parameters follow field order exactly. Many share a type, so swapping two ImageViews or two
   * RelativeLayouts here would still compile yet bind the wrong views.
   */
  private WidgetDiaperBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull ImageView clean, @NonNull ImageView color1,
      @NonNull ImageView color2, @NonNull ImageView color3, @NonNull ImageView color4,
      @NonNull ImageView color5, @NonNull ImageView color6, @NonNull RelativeLayout itemClean,
      @NonNull RelativeLayout itemColor1, @NonNull RelativeLayout itemColor2,
      @NonNull RelativeLayout itemColor3, @NonNull RelativeLayout itemColor4,
      @NonNull RelativeLayout itemColor5, @NonNull RelativeLayout itemColor6,
      @NonNull RelativeLayout itemMix, @NonNull RelativeLayout itemPee,
      @NonNull RelativeLayout itemPoo, @NonNull ImageView mix, @NonNull ImageView pee,
      @NonNull ImageView poo, @NonNull LinearLayout root, @NonNull TextView save) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.clean = clean;
    this.color1 = color1;
    this.color2 = color2;
    this.color3 = color3;
    this.color4 = color4;
    this.color5 = color5;
    this.color6 = color6;
    this.itemClean = itemClean;
    this.itemColor1 = itemColor1;
    this.itemColor2 = itemColor2;
    this.itemColor3 = itemColor3;
    this.itemColor4 = itemColor4;
    this.itemColor5 = itemColor5;
    this.itemColor6 = itemColor6;
    this.itemMix = itemMix;
    this.itemPee = itemPee;
    this.itemPoo = itemPoo;
    this.mix = mix;
    this.pee = pee;
    this.poo = poo;
    this.root = root;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDiaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDiaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. If attachToParent is true, the root is added afterwards
    // and parent must be non-null.
    View root = inflater.inflate(R.layout.layout_widget_diaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDiaperBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, so the exception names the first missing
      // id in that order. Example: a layout lacking both color_4 and item_pee reports color_4.
      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.clean;
      ImageView clean = rootView.findViewById(id);
      if (clean == null) {
        break missingId;
      }

      // Each numbered color id is checked on its own, so a gap such as a missing color_5 is caught
      // even when color_6 exists.
      id = R.id.color_1;
      ImageView color1 = rootView.findViewById(id);
      if (color1 == null) {
        break missingId;
      }

      id = R.id.color_2;
      ImageView color2 = rootView.findViewById(id);
      if (color2 == null) {
        break missingId;
      }

      id = R.id.color_3;
      ImageView color3 = rootView.findViewById(id);
      if (color3 == null) {
        break missingId;
      }

      id = R.id.color_4;
      ImageView color4 = rootView.findViewById(id);
      if (color4 == null) {
        break missingId;
      }

      id = R.id.color_5;
      ImageView color5 = rootView.findViewById(id);
      if (color5 == null) {
        break missingId;
      }

      id = R.id.color_6;
      ImageView color6 = rootView.findViewById(id);
      if (color6 == null) {
        break missingId;
      }

      // Container lookups start only after all nine of clean and the color images have been found.
      id = R.id.item_clean;
      RelativeLayout itemClean = rootView.findViewById(id);
      if (itemClean == null) {
        break missingId;
      }

      id = R.id.item_color_1;
      RelativeLayout itemColor1 = rootView.findViewById(id);
      if (itemColor1 == null) {
        break missingId;
      }

      id = R.id.item_color_2;
      RelativeLayout itemColor2 = rootView.findViewById(id);
      if (itemColor2 == null) {
        break missingId;
      }

      id = R.id.item_color_3;
      RelativeLayout itemColor3 = rootView.findViewById(id);
      if (itemColor3 == null) {
        break missingId;
      }

      id = R.id.item_color_4;
      RelativeLayout itemColor4 = rootView.findViewById(id);
      if (itemColor4 == null) {
        break missingId;
      }

      id = R.id.item_color_5;
      RelativeLayout itemColor5 = rootView.findViewById(id);
      if (itemColor5 == null) {
        break missingId;
      }

      id = R.id.item_color_6;
      RelativeLayout itemColor6 = rootView.findViewById(id);
      if (itemColor6 == null) {
        break missingId;
      }

      // mix, pee and poo containers are checked before their images, so a missing container is
      // reported ahead of a missing image.
      id = R.id.item_mix;
      RelativeLayout itemMix = rootView.findViewById(id);
      if (itemMix == null) {
        break missingId;
      }

      id = R.id.item_pee;
      RelativeLayout itemPee = rootView.findViewById(id);
      if (itemPee == null) {
        break missingId;
      }

      id = R.id.item_poo;
      RelativeLayout itemPoo = rootView.findViewById(id);
      if (itemPoo == null) {
        break missingId;
      }

      // These three images are the last findViewById calls before the root cast.
      id = R.id.mix;
      ImageView mix = rootView.findViewById(id);
      if (mix == null) {
        break missingId;
      }

      id = R.id.pee;
      ImageView pee = rootView.findViewById(id);
      if (pee == null) {
        break missingId;
      }

      id = R.id.poo;
      ImageView poo = rootView.findViewById(id);
      if (poo == null) {
        break missingId;
      }

      // Taken from the root, not from findViewById, so there is no null check. A root that is not
      // a LinearLayout throws ClassCastException here, after 22 successful lookups.
      LinearLayout root = (LinearLayout) rootView;

      // Looked up after the root cast to keep constructor order; this is the last of the 23 id
      // checks.
      id = R.id.save;
      TextView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as root.
      return new WidgetDiaperBinding((LinearLayout) rootView, appIcon, appName, clean, color1,
          color2, color3, color4, color5, color6, itemClean, itemColor1, itemColor2, itemColor3,
          itemColor4, itemColor5, itemColor6, itemMix, itemPee, itemPoo, mix, pee, poo, root, save);
    }
    // id still holds the failed lookup's value because every break directly follows its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
