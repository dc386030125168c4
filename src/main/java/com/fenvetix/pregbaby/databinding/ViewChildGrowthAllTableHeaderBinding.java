/*
 * Binds the four-column header of the child growth table: date, head, height and weight text
 * views. inflate creates the layout, and bind resolves each text view by id under the root. Only
 * when all four are found does bind call the private constructor, so a returned binding never
 * carries a null field. A caller reads the public fields to set header text and uses getRoot to
 * place the row. A layout that lacks a required id fails at bind time with an exception naming
 * that id.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * All fields are final and set once, so an instance stays tied to the single view tree it was
 * bound from.
 */
public final class ViewChildGrowthAllTableHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childGrowthHeaderDateTextView;

  @NonNull
  public final TextView childGrowthHeaderHeadTextView;

  @NonNull
  public final TextView childGrowthHeaderHeightTextView;

  @NonNull
  public final TextView childGrowthHeaderWeightTextView;

  private ViewChildGrowthAllTableHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView childGrowthHeaderDateTextView,
      @NonNull TextView childGrowthHeaderHeadTextView,
      @NonNull TextView childGrowthHeaderHeightTextView,
      @NonNull TextView childGrowthHeaderWeightTextView) {
    this.rootView = rootView;
    this.childGrowthHeaderDateTextView = childGrowthHeaderDateTextView;
    this.childGrowthHeaderHeadTextView = childGrowthHeaderHeadTextView;
    this.childGrowthHeaderHeightTextView = childGrowthHeaderHeightTextView;
    this.childGrowthHeaderWeightTextView = childGrowthHeaderWeightTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching, so the row has no
   * container layout params until it is added somewhere.
   */
  @NonNull
  public static ViewChildGrowthAllTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChildGrowthAllTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can build layout params for it.
    // Attaching is then done by hand with addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_child_growth_all_table_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChildGrowthAllTableHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.child_growth_header_date_text_view;
      TextView childGrowthHeaderDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthHeaderDateTextView == null) {
        break missingId;
      }

      id = R.id.child_growth_header_head_text_view;
      TextView childGrowthHeaderHeadTextView = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthHeaderHeadTextView == null) {
        break missingId;
      }

      id = R.id.child_growth_header_height_text_view;
      TextView childGrowthHeaderHeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthHeaderHeightTextView == null) {
        break missingId;
      }

      id = R.id.child_growth_header_weight_text_view;
      TextView childGrowthHeaderWeightTextView = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthHeaderWeightTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewChildGrowthAllTableHeaderBinding((LinearLayout) rootView,
          childGrowthHeaderDateTextView, childGrowthHeaderHeadTextView,
          childGrowthHeaderHeightTextView, childGrowthHeaderWeightTextView);
    }
    // The order of the checks decides which id is reported. For example, if both the height and
    // weight text views are missing, the break at the height check leaves id as
    // R.id.child_growth_header_height_text_view, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
