/*
 * Gives typed access to the contraction timer layout. The root is a RelativeLayout holding a
 * button, timer and time-since text views, an average group with its text, and a header group. It
 * also holds start-end, length and apart item text views, a ListView and an included toolbar.
 * inflate builds the tree from R.layout.activity_contraction_timer and calls bind. bind checks
 * twelve ids in order and either returns a binding with every field set or throws, naming the
 * first id it could not find. Nothing is cached: each bind call repeats all the lookups.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class ActivityContractionTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contractionTimerAverageGroup;

  @NonNull
  public final TextView contractionTimerAverageText;

  /**
   * Declared as TextView, so a Button or any other TextView subclass in the layout is accepted at
   * this id.
   */
  @NonNull
  public final TextView contractionTimerButton;

  @NonNull
  public final LinearLayout contractionTimerGroup;

  @NonNull
  public final LinearLayout contractionTimerHeaderGroup;

  @NonNull
  public final TextView contractionTimerItemApart;

  @NonNull
  public final TextView contractionTimerItemLength;

  @NonNull
  public final TextView contractionTimerItemStartEnd;

  @NonNull
  public final ListView contractionTimerList;

  @NonNull
  public final TextView contractionTimerTimeSince;

  @NonNull
  public final TextView contractionTimerTimer;

  /**
   * Nested binding built from the included toolbar view, not the raw view.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  /**
   * Private, so instances exist only after bind has found all twelve views.
   */
  private ActivityContractionTimerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contractionTimerAverageGroup,
      @NonNull TextView contractionTimerAverageText, @NonNull TextView contractionTimerButton,
      @NonNull LinearLayout contractionTimerGroup,
      @NonNull LinearLayout contractionTimerHeaderGroup,
      @NonNull TextView contractionTimerItemApart, @NonNull TextView contractionTimerItemLength,
      @NonNull TextView contractionTimerItemStartEnd, @NonNull ListView contractionTimerList,
      @NonNull TextView contractionTimerTimeSince, @NonNull TextView contractionTimerTimer,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.contractionTimerAverageGroup = contractionTimerAverageGroup;
    this.contractionTimerAverageText = contractionTimerAverageText;
    this.contractionTimerButton = contractionTimerButton;
    this.contractionTimerGroup = contractionTimerGroup;
    this.contractionTimerHeaderGroup = contractionTimerHeaderGroup;
    this.contractionTimerItemApart = contractionTimerItemApart;
    this.contractionTimerItemLength = contractionTimerItemLength;
    this.contractionTimerItemStartEnd = contractionTimerItemStartEnd;
    this.contractionTimerList = contractionTimerList;
    this.contractionTimerTimeSince = contractionTimerTimeSince;
    this.contractionTimerTimer = contractionTimerTimer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have no container to produce layout params
   * from.
   */
  @NonNull
  public static ActivityContractionTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractionTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root, which bind needs to cast to
    // RelativeLayout. A true attachToParent therefore needs a non-null parent for the addView call
    // below.
    View root = inflater.inflate(R.layout.activity_contraction_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractionTimerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contraction_timer_average_group;
      // The assignment casts the generic result to LinearLayout. A view of another class at this
      // id throws ClassCastException rather than reaching the missing-view message.
      LinearLayout contractionTimerAverageGroup = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerAverageGroup == null) {
        break missingId;
      }

      id = R.id.contraction_timer_average_text;
      TextView contractionTimerAverageText = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerAverageText == null) {
        break missingId;
      }

      id = R.id.contraction_timer_button;
      TextView contractionTimerButton = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerButton == null) {
        break missingId;
      }

      id = R.id.contraction_timer_group;
      LinearLayout contractionTimerGroup = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerGroup == null) {
        break missingId;
      }

      id = R.id.contraction_timer_header_group;
      LinearLayout contractionTimerHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerHeaderGroup == null) {
        break missingId;
      }

      id = R.id.contraction_timer_item_apart;
      TextView contractionTimerItemApart = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerItemApart == null) {
        break missingId;
      }

      id = R.id.contraction_timer_item_length;
      TextView contractionTimerItemLength = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerItemLength == null) {
        break missingId;
      }

      id = R.id.contraction_timer_item_start_end;
      TextView contractionTimerItemStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerItemStartEnd == null) {
        break missingId;
      }

      id = R.id.contraction_timer_list;
      // Declared as ListView, so the view at this id must be a ListView or a subclass for the cast
      // on assignment to succeed.
      ListView contractionTimerList = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerList == null) {
        break missingId;
      }

      id = R.id.contraction_timer_time_since;
      TextView contractionTimerTimeSince = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerTimeSince == null) {
        break missingId;
      }

      id = R.id.contraction_timer_timer;
      TextView contractionTimerTimer = ViewBindings.findChildViewById(rootView, id);
      if (contractionTimerTimer == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The toolbar is found as a plain View and wrapped by ToolbarLayoutBinding.bind. Any failure
      // inside that call happens before the instance is built.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarLayout = ToolbarLayoutBinding.bind(toolbarLayout);

      // The root cast runs only after every child is found, so a missing child is reported before
      // a root of the wrong type.
      return new ActivityContractionTimerBinding((RelativeLayout) rootView,
          contractionTimerAverageGroup, contractionTimerAverageText, contractionTimerButton,
          contractionTimerGroup, contractionTimerHeaderGroup, contractionTimerItemApart,
          contractionTimerItemLength, contractionTimerItemStartEnd, contractionTimerList,
          contractionTimerTimeSince, contractionTimerTimer, binding_toolbarLayout);
    }
    // Example: if the first eight ids resolve but contraction_timer_list is absent, id holds
    // R.id.contraction_timer_list and the message ends with its resource name. time_since, timer
    // and toolbar_layout are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
