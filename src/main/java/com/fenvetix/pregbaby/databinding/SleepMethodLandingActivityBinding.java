/*
 * Binds the sleep_method_landing_activity layout, a LinearLayout root holding eight text views, a
 * ScrollView and an included expandable-text layout, and exposes them as fields. inflate builds
 * the view tree and hands it to bind. bind looks up every child by id in a fixed order, and on the
 * first miss it stops and throws a NullPointerException that names that id. The included layout is
 * not stored as a raw view: bind passes it to ExpandableTextViewBinding.bind and keeps the nested
 * holder that comes back.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class SleepMethodLandingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView babyLed;

  @NonNull
  public final TextView coSleeping;

  @NonNull
  public final TextView combo;

  @NonNull
  public final TextView cryItOut;

  /**
   * This is the nested holder for the included layout, built in bind from the view found under
   * R.id.expandable_text_view.
   */
  @NonNull
  public final ExpandableTextViewBinding expandableTextView;

  @NonNull
  public final TextView happiestBaby;

  @NonNull
  public final TextView nightWeaning;

  @NonNull
  public final TextView noTear;

  @NonNull
  public final TextView parentLed;

  /**
   * This view is found by id beneath the LinearLayout root, so it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scroll;

  private SleepMethodLandingActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView babyLed, @NonNull TextView coSleeping, @NonNull TextView combo,
      @NonNull TextView cryItOut, @NonNull ExpandableTextViewBinding expandableTextView,
      @NonNull TextView happiestBaby, @NonNull TextView nightWeaning, @NonNull TextView noTear,
      @NonNull TextView parentLed, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.babyLed = babyLed;
    this.coSleeping = coSleeping;
    this.combo = combo;
    this.cryItOut = cryItOut;
    this.expandableTextView = expandableTextView;
    this.happiestBaby = happiestBaby;
    this.nightWeaning = nightWeaning;
    this.noTear = noTear;
    this.parentLed = parentLed;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepMethodLandingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepMethodLandingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can compute layout params. The explicit addView below
    // does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sleep_method_landing_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepMethodLandingActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The order of these lookups decides which id is reported: if both combo and no_tear are
    // absent, the break happens with id equal to R.id.combo, and no_tear is never checked.
    missingId: {
      id = R.id.baby_led;
      TextView babyLed = ViewBindings.findChildViewById(rootView, id);
      if (babyLed == null) {
        break missingId;
      }

      id = R.id.co_sleeping;
      TextView coSleeping = ViewBindings.findChildViewById(rootView, id);
      if (coSleeping == null) {
        break missingId;
      }

      id = R.id.combo;
      TextView combo = ViewBindings.findChildViewById(rootView, id);
      if (combo == null) {
        break missingId;
      }

      id = R.id.cry_it_out;
      TextView cryItOut = ViewBindings.findChildViewById(rootView, id);
      if (cryItOut == null) {
        break missingId;
      }

      id = R.id.expandable_text_view;
      // The variable is a plain View because this is the root of an included layout, which the
      // next step wraps in its own binding.
      View expandableTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandableTextView == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so if it throws, happiest_baby and the ids
      // after it are not checked.
      ExpandableTextViewBinding binding_expandableTextView = ExpandableTextViewBinding.bind(expandableTextView);

      id = R.id.happiest_baby;
      TextView happiestBaby = ViewBindings.findChildViewById(rootView, id);
      if (happiestBaby == null) {
        break missingId;
      }

      id = R.id.night_weaning;
      TextView nightWeaning = ViewBindings.findChildViewById(rootView, id);
      if (nightWeaning == null) {
        break missingId;
      }

      id = R.id.no_tear;
      TextView noTear = ViewBindings.findChildViewById(rootView, id);
      if (noTear == null) {
        break missingId;
      }

      id = R.id.parent_led;
      TextView parentLed = ViewBindings.findChildViewById(rootView, id);
      if (parentLed == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws a
      // ClassCastException here, even though every lookup succeeded.
      return new SleepMethodLandingActivityBinding((LinearLayout) rootView, babyLed, coSleeping,
          combo, cryItOut, binding_expandableTextView, happiestBaby, nightWeaning, noTear,
          parentLed, scroll);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like "Missing required view with ID: <package>:id/co_sleeping".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
