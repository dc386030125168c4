/*
 * Binds the percentile bar layout of child growth. It holds a divider and three groups of views
 * for head, height and weight, each group with an ordinal text view plus date, months, percentile
 * and value text views. inflate creates the layout and passes its root to bind. bind resolves all
 * sixteen child views by id in a fixed order and only then calls the private constructor with the
 * root and those views. If any one is missing, no binding is built and the exception names the
 * first missing id. Callers write into the public fields and place getRoot in their own hierarchy.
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
 * Every public field is final and non-null once bind returns, and all but divider2 are TextViews.
 */
public final class ViewChildGrowthPercentileBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with the divider2 id satisfies the lookup; nothing
   * view-specific is needed from it.
   */
  @NonNull
  public final View divider2;

  @NonNull
  public final TextView headOrdinal;

  @NonNull
  public final TextView heightOrdinal;

  @NonNull
  public final TextView percentileBarHeadDateTextView;

  @NonNull
  public final TextView percentileBarHeadMonthsTextView;

  @NonNull
  public final TextView percentileBarHeadPercentileTextView;

  @NonNull
  public final TextView percentileBarHeadValueTextView;

  @NonNull
  public final TextView percentileBarHeightDateTextView;

  @NonNull
  public final TextView percentileBarHeightMonthsTextView;

  @NonNull
  public final TextView percentileBarHeightPercentileTextView;

  @NonNull
  public final TextView percentileBarHeightValueTextView;

  @NonNull
  public final TextView percentileBarWeightDateTextView;

  @NonNull
  public final TextView percentileBarWeightMonthsTextView;

  @NonNull
  public final TextView percentileBarWeightPercentileTextView;

  @NonNull
  public final TextView percentileBarWeightValueTextView;

  @NonNull
  public final TextView weightOrdinal;

  /**
   * The constructor is private and takes seventeen arguments, the root plus sixteen views. Sixteen
   * of these share the TextView type, so the argument order here and in bind must match, or values
   * land in the wrong fields with no compile error.
   */
  private ViewChildGrowthPercentileBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View divider2, @NonNull TextView headOrdinal, @NonNull TextView heightOrdinal,
      @NonNull TextView percentileBarHeadDateTextView,
      @NonNull TextView percentileBarHeadMonthsTextView,
      @NonNull TextView percentileBarHeadPercentileTextView,
      @NonNull TextView percentileBarHeadValueTextView,
      @NonNull TextView percentileBarHeightDateTextView,
      @NonNull TextView percentileBarHeightMonthsTextView,
      @NonNull TextView percentileBarHeightPercentileTextView,
      @NonNull TextView percentileBarHeightValueTextView,
      @NonNull TextView percentileBarWeightDateTextView,
      @NonNull TextView percentileBarWeightMonthsTextView,
      @NonNull TextView percentileBarWeightPercentileTextView,
      @NonNull TextView percentileBarWeightValueTextView, @NonNull TextView weightOrdinal) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.headOrdinal = headOrdinal;
    this.heightOrdinal = heightOrdinal;
    this.percentileBarHeadDateTextView = percentileBarHeadDateTextView;
    this.percentileBarHeadMonthsTextView = percentileBarHeadMonthsTextView;
    this.percentileBarHeadPercentileTextView = percentileBarHeadPercentileTextView;
    this.percentileBarHeadValueTextView = percentileBarHeadValueTextView;
    this.percentileBarHeightDateTextView = percentileBarHeightDateTextView;
    this.percentileBarHeightMonthsTextView = percentileBarHeightMonthsTextView;
    this.percentileBarHeightPercentileTextView = percentileBarHeightPercentileTextView;
    this.percentileBarHeightValueTextView = percentileBarHeightValueTextView;
    this.percentileBarWeightDateTextView = percentileBarWeightDateTextView;
    this.percentileBarWeightMonthsTextView = percentileBarWeightMonthsTextView;
    this.percentileBarWeightPercentileTextView = percentileBarWeightPercentileTextView;
    this.percentileBarWeightValueTextView = percentileBarWeightValueTextView;
    this.weightOrdinal = weightOrdinal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root has no layout params from a
   * container until the caller adds it.
   */
  @NonNull
  public static ViewChildGrowthPercentileBarLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChildGrowthPercentileBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed while attachToRoot stays false so the inflater can create layout params for
    // parent; the view is only added below. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_child_growth_percentile_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChildGrowthPercentileBarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order: divider2 first, then the head and height
      // ordinals, then date, months, percentile and value for head, height and weight, and the
      // weight ordinal last.
      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // The head and height ordinals are checked here, ahead of their groups, while the weight
      // ordinal is checked only at the very end.
      id = R.id.head_ordinal;
      TextView headOrdinal = ViewBindings.findChildViewById(rootView, id);
      if (headOrdinal == null) {
        break missingId;
      }

      id = R.id.height_ordinal;
      TextView heightOrdinal = ViewBindings.findChildViewById(rootView, id);
      if (heightOrdinal == null) {
        break missingId;
      }

      // The four head text views resolve in the order date, months, percentile, value. The height
      // and weight groups below repeat the same order.
      id = R.id.percentile_bar_head_date_text_view;
      TextView percentileBarHeadDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentileBarHeadDateTextView == null) {
        break missingId;
      }

      id = R.id.percentile_bar_head_months_text_view;
      TextView percentileBarHeadMonthsTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentileBarHeadMonthsTextView == null) {
        break missingId;
      }

      id = R.id.percentile_bar_head_percentile_text_view;
      TextView percentileBarHeadPercentileTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentileBarHeadPercentileTextView == null) {
        break missingId;
      }

      id = R.id.percentile_bar_head_value_text_view;
      TextView percentileBarHeadValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentileBarHeadValueTextView == null) {
        break missingId;
      }

      // The height group follows the head group, so a missing height view is reported only if
      // divider2, both earlier ordinals and all four head views were found.
      id = R.id.percentile_bar_height_date_text_view;
      TextView percentileBarHeightDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentileBarHeightDateTextView == null) {
        break missingId;
      }

      id = R.id.percentile_bar_height_months_text_view;
      TextView percentileBarHeightMonthsTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentileBarHeightMonthsTextView == null) {
        break missingId;
      }

      id = R.id.percentile_bar_height_percentile_text_view;
      TextView percentileBarHeightPercentileTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentileBarHeightPercentileTextView == null) {
        break missingId;
      }

      id = R.id.percentile_bar_height_value_text_view;
      TextView percentileBarHeightValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentileBarHeightValueTextView == null) {
        break missingId;
      }

      // The weight group comes after head and height, so none of its ids can appear in the
      // exception while an earlier view is missing.
      id = R.id.percentile_bar_weight_date_text_view;
      TextView percentileBarWeightDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentileBarWeightDateTextView == null) {
        break missingId;
      }

      id = R.id.percentile_bar_weight_months_text_view;
      TextView percentileBarWeightMonthsTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentileBarWeightMonthsTextView == null) {
        break missingId;
      }

      id = R.id.percentile_bar_weight_percentile_text_view;
      TextView percentileBarWeightPercentileTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentileBarWeightPercentileTextView == null) {
        break missingId;
      }

      id = R.id.percentile_bar_weight_value_text_view;
      TextView percentileBarWeightValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentileBarWeightValueTextView == null) {
        break missingId;
      }

      // weightOrdinal is the last check, so its id is reported only when all fifteen earlier views
      // were found.
      id = R.id.weight_ordinal;
      TextView weightOrdinal = ViewBindings.findChildViewById(rootView, id);
      if (weightOrdinal == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout and throws ClassCastException for any
      // other root type.
      return new ViewChildGrowthPercentileBarLayoutBinding((LinearLayout) rootView, divider2,
          headOrdinal, heightOrdinal, percentileBarHeadDateTextView, percentileBarHeadMonthsTextView,
          percentileBarHeadPercentileTextView, percentileBarHeadValueTextView,
          percentileBarHeightDateTextView, percentileBarHeightMonthsTextView,
          percentileBarHeightPercentileTextView, percentileBarHeightValueTextView,
          percentileBarWeightDateTextView, percentileBarWeightMonthsTextView,
          percentileBarWeightPercentileTextView, percentileBarWeightValueTextView, weightOrdinal);
    }
    // id still holds the value from the failed check. For example, if every view through the
    // height group resolves but the weight date text view is missing, the message ends with the
    // full resource name of R.id.percentile_bar_weight_date_text_view. The later weight views and
    // weightOrdinal are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
