package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

/**
 * Binds one row of the growth table: a date and age pair, then a value and percentile pair each
 * for weight, height and head circumference.
 */
public class InfoViewHolder_ViewBinding implements Unbinder {
  private InfoViewHolder target;

  public InfoViewHolder_ViewBinding(InfoViewHolder target, View source) {
    this.target = target;

    // Each field maps to the top or bottom text view of one column in the row layout. All of them
    // are TextViews, so swapping two ids here swaps the shown values without any error.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_date_top_text_view, "field 'dateTextView'", TextView.class);
    target.ageInMonthsTextView = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_date_bottom_text_view, "field 'ageInMonthsTextView'", TextView.class);
    target.weightTextView = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_weight_top_text_view, "field 'weightTextView'", TextView.class);
    target.weightPercentileTextView = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_weight_bottom_text_view, "field 'weightPercentileTextView'", TextView.class);
    target.heightTextView = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_height_top_text_view, "field 'heightTextView'", TextView.class);
    target.heightPercentileTextView = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_height_bottom_text_view, "field 'heightPercentileTextView'", TextView.class);
    target.headCircumferenceTextView = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_head_top_text_view, "field 'headCircumferenceTextView'", TextView.class);
    target.headCircumferencePercentileTextView = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_head_bottom_text_view, "field 'headCircumferencePercentileTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second call throws instead of repeating.
    this.target = null;

    target.dateTextView = null;
    target.ageInMonthsTextView = null;
    target.weightTextView = null;
    target.weightPercentileTextView = null;
    target.heightTextView = null;
    target.heightPercentileTextView = null;
    target.headCircumferenceTextView = null;
    target.headCircumferencePercentileTextView = null;
  }
}
