/*
 * Fills the eight TextView fields of an InfoViewHolder from the row view and nulls them again on
 * unbind. The fields form top and bottom pairs for date, weight, height and head. Lookups go by
 * resource id and fail with an exception naming the field if a view is missing or is not a
 * TextView.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class InfoViewHolder_ViewBinding implements Unbinder {
  private InfoViewHolder target;

  /**
   * Expects source to be the inflated row layout; every id below must resolve inside it, or
   * construction throws.
   */
  public InfoViewHolder_ViewBinding(InfoViewHolder target, View source) {
    this.target = target;

    target.dateTopText = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_date_top_text_view, "field 'dateTopText'", TextView.class);
    target.dateBottomText = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_date_bottom_text_view, "field 'dateBottomText'", TextView.class);
    target.weightTopText = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_weight_top_text_view, "field 'weightTopText'", TextView.class);
    target.weightBottomText = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_weight_bottom_text_view, "field 'weightBottomText'", TextView.class);
    target.heightTopText = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_height_top_text_view, "field 'heightTopText'", TextView.class);
    target.heightBottomText = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_height_bottom_text_view, "field 'heightBottomText'", TextView.class);
    target.headTopText = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_head_top_text_view, "field 'headTopText'", TextView.class);
    target.headBottomText = Utils.findRequiredViewAsType(source, R.id.child_growth_table_row_head_bottom_text_view, "field 'headBottomText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before the field is cleared, so the null check and the field
    // resets below act on the same holder.
    InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTopText = null;
    target.dateBottomText = null;
    target.weightTopText = null;
    target.weightBottomText = null;
    target.heightTopText = null;
    target.heightBottomText = null;
    target.headTopText = null;
    target.headBottomText = null;
  }
}
