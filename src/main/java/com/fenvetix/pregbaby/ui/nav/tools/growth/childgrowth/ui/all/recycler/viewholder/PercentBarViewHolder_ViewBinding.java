/*
 * Binds the fifteen TextViews of a PercentBarViewHolder: weight, height and head each have a
 * percentile, ordinal, value, date and months text. The constructor resolves them from the
 * holder's view by id, and unbind reverses this field by field. ButterKnife's lookup throws an
 * exception whose message includes the quoted field description if an id is absent or the view is
 * another type. A layout that drops one of these ids therefore fails when the holder is created,
 * not later when a text is set.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class PercentBarViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and reset to null by unbind; its null state is the only record
   * that unbinding has already happened.
   */
  private PercentBarViewHolder target;

  public PercentBarViewHolder_ViewBinding(PercentBarViewHolder target, View source) {
    this.target = target;

    target.weightPercentileTextView = Utils.findRequiredViewAsType(source, R.id.percentile_bar_weight_percentile_text_view, "field 'weightPercentileTextView'", TextView.class);
    // Unlike its neighbours, this id and the other two ordinal ids lack the percentile_bar_
    // prefix, so a layout rename must be matched here one by one.
    target.weightOrdinalTextView = Utils.findRequiredViewAsType(source, R.id.weight_ordinal, "field 'weightOrdinalTextView'", TextView.class);
    target.weightValueTextView = Utils.findRequiredViewAsType(source, R.id.percentile_bar_weight_value_text_view, "field 'weightValueTextView'", TextView.class);
    target.weightDateTextView = Utils.findRequiredViewAsType(source, R.id.percentile_bar_weight_date_text_view, "field 'weightDateTextView'", TextView.class);
    target.weightMonthsTextView = Utils.findRequiredViewAsType(source, R.id.percentile_bar_weight_months_text_view, "field 'weightMonthsTextView'", TextView.class);
    target.heightPercentileTextView = Utils.findRequiredViewAsType(source, R.id.percentile_bar_height_percentile_text_view, "field 'heightPercentileTextView'", TextView.class);
    target.heightOrdinalTextView = Utils.findRequiredViewAsType(source, R.id.height_ordinal, "field 'heightOrdinalTextView'", TextView.class);
    target.heightValueTextView = Utils.findRequiredViewAsType(source, R.id.percentile_bar_height_value_text_view, "field 'heightValueTextView'", TextView.class);
    target.heightDateTextView = Utils.findRequiredViewAsType(source, R.id.percentile_bar_height_date_text_view, "field 'heightDateTextView'", TextView.class);
    target.heightMonthsTextView = Utils.findRequiredViewAsType(source, R.id.percentile_bar_height_months_text_view, "field 'heightMonthsTextView'", TextView.class);
    target.headPercentileTextView = Utils.findRequiredViewAsType(source, R.id.percentile_bar_head_percentile_text_view, "field 'headPercentileTextView'", TextView.class);
    target.headOrdinalTextView = Utils.findRequiredViewAsType(source, R.id.head_ordinal, "field 'headOrdinalTextView'", TextView.class);
    target.headValueTextView = Utils.findRequiredViewAsType(source, R.id.percentile_bar_head_value_text_view, "field 'headValueTextView'", TextView.class);
    target.headDateTextView = Utils.findRequiredViewAsType(source, R.id.percentile_bar_head_date_text_view, "field 'headDateTextView'", TextView.class);
    target.headMonthsTextView = Utils.findRequiredViewAsType(source, R.id.percentile_bar_head_months_text_view, "field 'headMonthsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PercentBarViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field lets the row views be collected even if the holder lives on; the
    // fields are null afterwards, so the holder must not use them after unbind.
    target.weightPercentileTextView = null;
    target.weightOrdinalTextView = null;
    target.weightValueTextView = null;
    target.weightDateTextView = null;
    target.weightMonthsTextView = null;
    target.heightPercentileTextView = null;
    target.heightOrdinalTextView = null;
    target.heightValueTextView = null;
    target.heightDateTextView = null;
    target.heightMonthsTextView = null;
    target.headPercentileTextView = null;
    target.headOrdinalTextView = null;
    target.headValueTextView = null;
    target.headDateTextView = null;
    target.headMonthsTextView = null;
  }
}
