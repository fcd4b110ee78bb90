/*
 * Wraps the fragment_analytics layout, exposing its ConstraintLayout root and thirty-two child
 * views as final fields. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up every child by id in a fixed order and stops at the first one that is absent. Only when
 * all lookups succeed does it call the private constructor, so a returned binding never holds a
 * null field. A missing child ends in a NullPointerException that names the resource id.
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

import com.google.android.material.card.MaterialCardView;
import com.dortabex.baby.R;
import com.dortabex.baby.view.custom.ActionHistogram;
import com.dortabex.baby.view.custom.DiaperHistogram;
import com.dortabex.baby.view.custom.MoodGraph;

public final class FragmentAnalyticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The action_ fields form one card group: a MaterialCardView, an ActionHistogram, month and year
   * TextViews, next and previous ImageViews, and a split-line View. The bathe, diaper and mood
   * groups repeat this shape.
   */
  @NonNull
  public final MaterialCardView actionCard;

  @NonNull
  public final ActionHistogram actionList;

  @NonNull
  public final TextView actionMonth;

  @NonNull
  public final ImageView actionNext;

  @NonNull
  public final ImageView actionPrevious;

  @NonNull
  public final View actionSplitLine;

  @NonNull
  public final TextView actionYear;

  @NonNull
  public final MaterialCardView batheCard;

  /**
   * The bathe group differs from the other three here: its list slot is a plain RecyclerView
   * rather than a custom view class.
   */
  @NonNull
  public final RecyclerView batheList;

  @NonNull
  public final TextView batheMonth;

  @NonNull
  public final ImageView batheNext;

  @NonNull
  public final ImageView bathePrevious;

  @NonNull
  public final View batheSplitLine;

  @NonNull
  public final TextView batheYear;

  @NonNull
  public final MaterialCardView diaperCard;

  @NonNull
  public final DiaperHistogram diaperList;

  @NonNull
  public final TextView diaperMonth;

  @NonNull
  public final ImageView diaperNext;

  @NonNull
  public final ImageView diaperPrevious;

  @NonNull
  public final View diaperSplitLine;

  @NonNull
  public final TextView diaperYear;

  /**
   * eatTitle, playTitle, sleepTitle and viewTitle are single TextViews with no card, list, month
   * or arrow views around them in this binding.
   */
  @NonNull
  public final TextView eatTitle;

  @NonNull
  public final MaterialCardView moodCard;

  @NonNull
  public final MoodGraph moodList;

  @NonNull
  public final TextView moodMonth;

  @NonNull
  public final ImageView moodNext;

  @NonNull
  public final ImageView moodPrevious;

  @NonNull
  public final View moodSplitLine;

  @NonNull
  public final TextView moodYear;

  @NonNull
  public final TextView playTitle;

  @NonNull
  public final TextView sleepTitle;

  @NonNull
  public final TextView viewTitle;

  /**
   * The constructor is private, so bind is the only way to create an instance. It receives the
   * root followed by the thirty-two children in the same order the fields are declared.
   */
  private FragmentAnalyticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView actionCard, @NonNull ActionHistogram actionList,
      @NonNull TextView actionMonth, @NonNull ImageView actionNext,
      @NonNull ImageView actionPrevious, @NonNull View actionSplitLine,
      @NonNull TextView actionYear, @NonNull MaterialCardView batheCard,
      @NonNull RecyclerView batheList, @NonNull TextView batheMonth, @NonNull ImageView batheNext,
      @NonNull ImageView bathePrevious, @NonNull View batheSplitLine,
      @NonNull TextView batheYear, @NonNull MaterialCardView diaperCard,
      @NonNull DiaperHistogram diaperList, @NonNull TextView diaperMonth,
      @NonNull ImageView diaperNext, @NonNull ImageView diaperPrevious,
      @NonNull View diaperSplitLine, @NonNull TextView diaperYear, @NonNull TextView eatTitle,
      @NonNull MaterialCardView moodCard, @NonNull MoodGraph moodList,
      @NonNull TextView moodMonth, @NonNull ImageView moodNext, @NonNull ImageView moodPrevious,
      @NonNull View moodSplitLine, @NonNull TextView moodYear, @NonNull TextView playTitle,
      @NonNull TextView sleepTitle, @NonNull TextView viewTitle) {
    // These are plain assignments with no checks; non-null values are guaranteed only because bind
    // tests each view before the call.
    this.rootView = rootView;
    this.actionCard = actionCard;
    this.actionList = actionList;
    this.actionMonth = actionMonth;
    this.actionNext = actionNext;
    this.actionPrevious = actionPrevious;
    this.actionSplitLine = actionSplitLine;
    this.actionYear = actionYear;
    this.batheCard = batheCard;
    this.batheList = batheList;
    this.batheMonth = batheMonth;
    this.batheNext = batheNext;
    this.bathePrevious = bathePrevious;
    this.batheSplitLine = batheSplitLine;
    this.batheYear = batheYear;
    this.diaperCard = diaperCard;
    this.diaperList = diaperList;
    this.diaperMonth = diaperMonth;
    this.diaperNext = diaperNext;
    this.diaperPrevious = diaperPrevious;
    this.diaperSplitLine = diaperSplitLine;
    this.diaperYear = diaperYear;
    this.eatTitle = eatTitle;
    this.moodCard = moodCard;
    this.moodList = moodList;
    this.moodMonth = moodMonth;
    this.moodNext = moodNext;
    this.moodPrevious = moodPrevious;
    this.moodSplitLine = moodSplitLine;
    this.moodYear = moodYear;
    this.playTitle = playTitle;
    this.sleepTitle = sleepTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top view that was either inflated by inflate or passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and no parent's layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false makes the inflater build layout params
    // from the parent, while the actual add is left to the next lines.
    View root = inflater.inflate(R.layout.fragment_analytics, parent, false);
    if (attachToParent) {
      // Adding the view after inflation does not affect bind: its lookups search the root's own
      // subtree, whether or not that root has a parent. A true flag with a null parent fails at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnalyticsBinding bind(@NonNull View rootView) {
    // id always holds the last id tried. Each break jumps past the return to the error lines with
    // that value still set.
    int id;
    missingId: {
      // Lookups run in declaration order. If several views are missing, only the first one in this
      // sequence is reported.
      id = R.id.action_card;
      MaterialCardView actionCard = rootView.findViewById(id);
      if (actionCard == null) {
        break missingId;
      }

      id = R.id.action_list;
      // findViewById is generic, so its result is cast to ActionHistogram when it is assigned. A
      // view with this id but of a different class throws ClassCastException here instead of
      // reaching the null check.
      ActionHistogram actionList = rootView.findViewById(id);
      if (actionList == null) {
        break missingId;
      }

      id = R.id.action_month;
      TextView actionMonth = rootView.findViewById(id);
      if (actionMonth == null) {
        break missingId;
      }

      id = R.id.action_next;
      ImageView actionNext = rootView.findViewById(id);
      if (actionNext == null) {
        break missingId;
      }

      id = R.id.action_previous;
      ImageView actionPrevious = rootView.findViewById(id);
      if (actionPrevious == null) {
        break missingId;
      }

      id = R.id.action_split_line;
      // Split lines are typed as plain View, so the layout may use any view class for them without
      // breaking this cast.
      View actionSplitLine = rootView.findViewById(id);
      if (actionSplitLine == null) {
        break missingId;
      }

      id = R.id.action_year;
      TextView actionYear = rootView.findViewById(id);
      if (actionYear == null) {
        break missingId;
      }

      id = R.id.bathe_card;
      MaterialCardView batheCard = rootView.findViewById(id);
      if (batheCard == null) {
        break missingId;
      }

      id = R.id.bathe_list;
      RecyclerView batheList = rootView.findViewById(id);
      if (batheList == null) {
        break missingId;
      }

      id = R.id.bathe_month;
      TextView batheMonth = rootView.findViewById(id);
      if (batheMonth == null) {
        break missingId;
      }

      id = R.id.bathe_next;
      ImageView batheNext = rootView.findViewById(id);
      if (batheNext == null) {
        break missingId;
      }

      id = R.id.bathe_previous;
      ImageView bathePrevious = rootView.findViewById(id);
      if (bathePrevious == null) {
        break missingId;
      }

      id = R.id.bathe_split_line;
      View batheSplitLine = rootView.findViewById(id);
      if (batheSplitLine == null) {
        break missingId;
      }

      id = R.id.bathe_year;
      TextView batheYear = rootView.findViewById(id);
      if (batheYear == null) {
        break missingId;
      }

      id = R.id.diaper_card;
      MaterialCardView diaperCard = rootView.findViewById(id);
      if (diaperCard == null) {
        break missingId;
      }

      id = R.id.diaper_list;
      // Like the action and mood lists, this lookup is cast to a custom class, DiaperHistogram,
      // and carries the same cast risk if the layout declares another type.
      DiaperHistogram diaperList = rootView.findViewById(id);
      if (diaperList == null) {
        break missingId;
      }

      id = R.id.diaper_month;
      TextView diaperMonth = rootView.findViewById(id);
      if (diaperMonth == null) {
        break missingId;
      }

      id = R.id.diaper_next;
      ImageView diaperNext = rootView.findViewById(id);
      if (diaperNext == null) {
        break missingId;
      }

      id = R.id.diaper_previous;
      ImageView diaperPrevious = rootView.findViewById(id);
      if (diaperPrevious == null) {
        break missingId;
      }

      id = R.id.diaper_split_line;
      View diaperSplitLine = rootView.findViewById(id);
      if (diaperSplitLine == null) {
        break missingId;
      }

      id = R.id.diaper_year;
      TextView diaperYear = rootView.findViewById(id);
      if (diaperYear == null) {
        break missingId;
      }

      id = R.id.eat_title;
      TextView eatTitle = rootView.findViewById(id);
      if (eatTitle == null) {
        break missingId;
      }

      id = R.id.mood_card;
      MaterialCardView moodCard = rootView.findViewById(id);
      if (moodCard == null) {
        break missingId;
      }

      id = R.id.mood_list;
      // The mood card's list is cast to MoodGraph, the third custom view class this binding
      // depends on.
      MoodGraph moodList = rootView.findViewById(id);
      if (moodList == null) {
        break missingId;
      }

      id = R.id.mood_month;
      TextView moodMonth = rootView.findViewById(id);
      if (moodMonth == null) {
        break missingId;
      }

      id = R.id.mood_next;
      ImageView moodNext = rootView.findViewById(id);
      if (moodNext == null) {
        break missingId;
      }

      id = R.id.mood_previous;
      ImageView moodPrevious = rootView.findViewById(id);
      if (moodPrevious == null) {
        break missingId;
      }

      id = R.id.mood_split_line;
      View moodSplitLine = rootView.findViewById(id);
      if (moodSplitLine == null) {
        break missingId;
      }

      id = R.id.mood_year;
      TextView moodYear = rootView.findViewById(id);
      if (moodYear == null) {
        break missingId;
      }

      id = R.id.play_title;
      TextView playTitle = rootView.findViewById(id);
      if (playTitle == null) {
        break missingId;
      }

      id = R.id.sleep_title;
      TextView sleepTitle = rootView.findViewById(id);
      if (sleepTitle == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all thirty-two children were found.
      id = R.id.view_title;
      TextView viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The arguments are positional, and many neighbouring parameters share a type. For example,
      // swapping actionMonth and actionYear would still compile but would silently bind each field
      // to the other view.
      return new FragmentAnalyticsBinding((ConstraintLayout) rootView, actionCard, actionList,
          actionMonth, actionNext, actionPrevious, actionSplitLine, actionYear, batheCard,
          batheList, batheMonth, batheNext, bathePrevious, batheSplitLine, batheYear, diaperCard,
          diaperList, diaperMonth, diaperNext, diaperPrevious, diaperSplitLine, diaperYear,
          eatTitle, moodCard, moodList, moodMonth, moodNext, moodPrevious, moodSplitLine, moodYear,
          playTitle, sleepTitle, viewTitle);
    }
    // getResourceName returns the full "package:type/entry" name. If mood_year is the first
    // missing view, the message reads "Missing required view with ID: <package>:id/mood_year".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
