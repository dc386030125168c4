/*
 * Binds one growth-log row into a RecyclerView holder that also takes part in multi-selection. The
 * row shows the date and age, then weight, height and head circumference, each with an ordinal
 * percentile. The constructor looks up the eight text views and sets the highlight drawable used
 * while selection mode is on. setContent must run on every bind, because it registers the holder
 * with the MultiSelector for that position and replaces the click listeners so they capture the
 * current row. A plain tap opens the edit dialog for the row, a long press starts action mode and
 * selects the row, and taps during action mode toggle selection.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.ChildGrowthTabActivity;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.GrowthTrackerListAdapter;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.InfoRowModel;
import com.fenvetix.pregbaby.util.StringUtils;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

/**
 * Extends SwappingHolder so the MultiSelector can switch this row's background to the drawable set
 * in the constructor while selection mode is on.
 */
public class InfoViewHolder extends SwappingHolder {

    /**
     * The selector passed in at construction; its selectable flag decides whether a tap edits the
     * row or toggles its selection.
     */
    private final MultiSelector multiSelector;
    /**
     * Called on a long press outside selection mode to start action mode; its boolean result
     * becomes the long-click return value.
     */
    private final GrowthTrackerListAdapter.OnActionModeStartedListener actionModeListener;
    TextView dateTopText;
    TextView dateBottomText;
    TextView weightTopText;
    TextView weightBottomText;
    TextView heightTopText;
    TextView heightBottomText;
    TextView headTopText;
    TextView headBottomText;

    public InfoViewHolder(View itemView,
                          MultiSelector multiSelector,
                          GrowthTrackerListAdapter.OnActionModeStartedListener actionModeListener) {
        super(itemView, multiSelector);

        this.multiSelector = multiSelector;
        this.actionModeListener = actionModeListener;

        dateTopText = itemView.findViewById(R.id.child_growth_table_row_date_top_text_view);
        dateBottomText = itemView.findViewById(R.id.child_growth_table_row_date_bottom_text_view);
        weightTopText = itemView.findViewById(R.id.child_growth_table_row_weight_top_text_view);
        weightBottomText = itemView.findViewById(R.id.child_growth_table_row_weight_bottom_text_view);
        heightTopText = itemView.findViewById(R.id.child_growth_table_row_height_top_text_view);
        heightBottomText = itemView.findViewById(R.id.child_growth_table_row_height_bottom_text_view);
        headTopText = itemView.findViewById(R.id.child_growth_table_row_head_top_text_view);
        headBottomText = itemView.findViewById(R.id.child_growth_table_row_head_bottom_text_view);

        final Context context = itemView.getContext();
        final Drawable selectedDrawable = ResourcesCompat.getDrawable(context.getResources(),
                R.drawable.list_item_selected_light_blue, context.getTheme());

        setSelectionModeBackgroundDrawable(selectedDrawable);
    }

    /**
     * Does nothing and returns false once the selector is already selectable, so a second long
     * press during action mode neither restarts it nor changes the selection.
     */
    private boolean handleLongClick(View view) {
        boolean handled = false;
        if (!multiSelector.isSelectable()) {
            handled = actionModeListener.onActionModeStarted();

            // Select the long-pressed item once action mode has started
            multiSelector.setSelected(this, true);
        }
        return handled;
    }

    /**
     * In normal mode a tap opens the edit dialog only when the date text is non-empty, so rows
     * without a date cannot be edited. The cast requires the row's context to be a
     * ChildGrowthTabActivity. In selection mode the tap toggles this row's selection instead.
     */
    private void handleClick(final InfoRowModel infoRowModel, View view) {
        if (!multiSelector.isSelectable()) {
            if (!TextUtils.isEmpty(dateTopText.getText().toString())) {
                ((ChildGrowthTabActivity) itemView.getContext()).showEditEntryDialog(infoRowModel);
            }
        } else {
            multiSelector.tapSelection(this);
        }
    }

    public void setContent(final InfoRowModel infoRowModel, int position) {
        // Registers this holder under its position with item id 0; since every row uses the same
        // id, the selector's state is effectively keyed by position.
        multiSelector.bindHolder(this, position, 0L);
        dateTopText.setText(infoRowModel.getDisplayDate());
        dateBottomText.setText(infoRowModel.getAgeInMonths());

        // Empty values show "--". Non-empty percentiles are parsed as integers and rendered
        // through StringUtils.getOrdinal.
        weightTopText.setText(!TextUtils.isEmpty(infoRowModel.getWeight()) ? infoRowModel.getWeight() : "--");
        weightBottomText.setText(!TextUtils.isEmpty(infoRowModel.getWeightPercentile()) ?
                StringUtils.getOrdinal(Integer.parseInt(infoRowModel.getWeightPercentile())) : "--");


        heightTopText.setText(!TextUtils.isEmpty(infoRowModel.getHeight()) ? infoRowModel.getHeight() : "--");
        heightBottomText.setText(!TextUtils.isEmpty(infoRowModel.getHeightPercentile()) ?
                StringUtils.getOrdinal(Integer.parseInt(infoRowModel.getHeightPercentile())) : "--");

        headTopText.setText(!TextUtils.isEmpty(infoRowModel.getHeadCircumference()) ?
                infoRowModel.getHeadCircumference() : "--");
        headBottomText.setText(!TextUtils.isEmpty(infoRowModel.getHeadPercentile()) ?
                StringUtils.getOrdinal(Integer.parseInt(infoRowModel.getHeadPercentile())) : "--");

        // Holders are reused, so unselected rows reset z to 0 in case an earlier binding left it
        // raised.
        if (!multiSelector.isSelected(position, 0L)) {
            itemView.setZ(0);
        }

        // Zebra striping applies only outside selection mode: odd positions get the backdrop
        // colour and even ones white, so position 0 is white and position 3 is backdrop. In
        // selection mode the background is left to SwappingHolder.
        if (!multiSelector.isSelectable()) {
            if (position % 2 == 1) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.backdrop));
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            }
        }
        // Listeners are replaced on each bind so that the click lambda refers to this row's model,
        // not one from a previous binding.
        itemView.setOnLongClickListener(this::handleLongClick);
        itemView.setOnClickListener(view -> handleClick(infoRowModel, view));
    }
}
