/*
 * Header row for the growth table that sets its four column titles (date, weight, height, head)
 * from string resources once, in the constructor.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.R;

public class InfoHeaderViewHolder extends RecyclerView.ViewHolder {

    public InfoHeaderViewHolder(View itemView) {
        super(itemView);

        TextView dateTextView = itemView.findViewById(R.id.child_growth_header_date_text_view);
        TextView weightTextView = itemView.findViewById(R.id.child_growth_header_weight_text_view);
        TextView heightTextView = itemView.findViewById(R.id.child_growth_header_height_text_view);
        TextView headTextView = itemView.findViewById(R.id.child_growth_header_head_text_view);

        // The titles come from string resources, so they follow the device language; the holder
        // has no bind step, so these texts are set only here.
        dateTextView.setText(itemView.getContext().getString(R.string.child_growth_date));
        weightTextView.setText(itemView.getContext().getString(R.string.child_growth_weight));
        heightTextView.setText(itemView.getContext().getString(R.string.child_growth_height));
        headTextView.setText(itemView.getContext().getString(R.string.child_growth_head));
    }
}
