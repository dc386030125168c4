/*
 * Binds one data row of the child growth table, which holds eight text views. They come as bottom
 * and top pairs for date, head, height and weight. inflate creates the row layout and hands its
 * root to bind. bind resolves all eight views by id before calling the private constructor, so
 * either a fully populated binding comes back or an exception names the first id not found. A
 * caller fills the public fields for each row and adds getRoot to its container.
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
 * The eight public text views come in top/bottom pairs per measure. Each is final and non-null
 * once bind returns.
 */
public final class ViewChildGrowthAllTableInfoRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childGrowthTableRowDateBottomTextView;

  @NonNull
  public final TextView childGrowthTableRowDateTopTextView;

  @NonNull
  public final TextView childGrowthTableRowHeadBottomTextView;

  @NonNull
  public final TextView childGrowthTableRowHeadTopTextView;

  @NonNull
  public final TextView childGrowthTableRowHeightBottomTextView;

  @NonNull
  public final TextView childGrowthTableRowHeightTopTextView;

  @NonNull
  public final TextView childGrowthTableRowWeightBottomTextView;

  @NonNull
  public final TextView childGrowthTableRowWeightTopTextView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null. Parameter order must match the call in bind, because all eight share the
   * TextView type and a swap would still compile.
   */
  private ViewChildGrowthAllTableInfoRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView childGrowthTableRowDateBottomTextView,
      @NonNull TextView childGrowthTableRowDateTopTextView,
      @NonNull TextView childGrowthTableRowHeadBottomTextView,
      @NonNull TextView childGrowthTableRowHeadTopTextView,
      @NonNull TextView childGrowthTableRowHeightBottomTextView,
      @NonNull TextView childGrowthTableRowHeightTopTextView,
      @NonNull TextView childGrowthTableRowWeightBottomTextView,
      @NonNull TextView childGrowthTableRowWeightTopTextView) {
    this.rootView = rootView;
    this.childGrowthTableRowDateBottomTextView = childGrowthTableRowDateBottomTextView;
    this.childGrowthTableRowDateTopTextView = childGrowthTableRowDateTopTextView;
    this.childGrowthTableRowHeadBottomTextView = childGrowthTableRowHeadBottomTextView;
    this.childGrowthTableRowHeadTopTextView = childGrowthTableRowHeadTopTextView;
    this.childGrowthTableRowHeightBottomTextView = childGrowthTableRowHeightBottomTextView;
    this.childGrowthTableRowHeightTopTextView = childGrowthTableRowHeightTopTextView;
    this.childGrowthTableRowWeightBottomTextView = childGrowthTableRowWeightBottomTextView;
    this.childGrowthTableRowWeightTopTextView = childGrowthTableRowWeightTopTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the caller to add the root and supply layout
   * params.
   */
  @NonNull
  public static ViewChildGrowthAllTableInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChildGrowthAllTableInfoRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params for it; the view is added
    // separately below. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.view_child_growth_all_table_info_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChildGrowthAllTableInfoRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each measure's bottom view is looked up before its top view, and the measures run date,
      // head, height, weight. This order only affects which id the exception names when several
      // are missing.
      id = R.id.child_growth_table_row_date_bottom_text_view;
      TextView childGrowthTableRowDateBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthTableRowDateBottomTextView == null) {
        break missingId;
      }

      id = R.id.child_growth_table_row_date_top_text_view;
      TextView childGrowthTableRowDateTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthTableRowDateTopTextView == null) {
        break missingId;
      }

      id = R.id.child_growth_table_row_head_bottom_text_view;
      TextView childGrowthTableRowHeadBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthTableRowHeadBottomTextView == null) {
        break missingId;
      }

      id = R.id.child_growth_table_row_head_top_text_view;
      TextView childGrowthTableRowHeadTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthTableRowHeadTopTextView == null) {
        break missingId;
      }

      id = R.id.child_growth_table_row_height_bottom_text_view;
      TextView childGrowthTableRowHeightBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthTableRowHeightBottomTextView == null) {
        break missingId;
      }

      id = R.id.child_growth_table_row_height_top_text_view;
      TextView childGrowthTableRowHeightTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthTableRowHeightTopTextView == null) {
        break missingId;
      }

      id = R.id.child_growth_table_row_weight_bottom_text_view;
      TextView childGrowthTableRowWeightBottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthTableRowWeightBottomTextView == null) {
        break missingId;
      }

      id = R.id.child_growth_table_row_weight_top_text_view;
      TextView childGrowthTableRowWeightTopTextView = ViewBindings.findChildViewById(rootView, id);
      if (childGrowthTableRowWeightTopTextView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout and throws ClassCastException
      // otherwise, such as when bind is handed a view from another layout.
      return new ViewChildGrowthAllTableInfoRowBinding((LinearLayout) rootView,
          childGrowthTableRowDateBottomTextView, childGrowthTableRowDateTopTextView,
          childGrowthTableRowHeadBottomTextView, childGrowthTableRowHeadTopTextView,
          childGrowthTableRowHeightBottomTextView, childGrowthTableRowHeightTopTextView,
          childGrowthTableRowWeightBottomTextView, childGrowthTableRowWeightTopTextView);
    }
    // id keeps the value it had at the failed check. For example, if the first six views resolve
    // but the weight bottom view does not, the message names
    // R.id.child_growth_table_row_weight_bottom_text_view by its full resource name, even if the
    // weight top view is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
