/*
 * Connects ToolArray's flat list to a RecyclerView, creating a header holder or a tool tile for
 * each position by view type. A header click reaches toggleCollapse, which hides or re-adds that
 * section's tools in ToolArray and then reports exactly the removed or inserted range, so
 * RecyclerView updates only those rows. Positions assume the baby header is at index 0 and the
 * pregnancy header is the last header.
 */
package com.fenvetix.pregbaby.ui.nav.tools.toolfragment;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenvetix.pregbaby.R;

public class ToolsAdapter extends RecyclerView.Adapter implements CollapseToolInterface {

    private Context mContext;
    private ToolArray mData;

    public ToolsAdapter(Context c, ToolArray data) {
        mContext = c;
        mData = data;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.getItemType(position);
    }

    /**
     * Rebuilds the whole list from the new mode and refreshes every row rather than reporting
     * ranges.
     */
    public void updateTools(int toolMode, boolean showNew) {
        mData.setToolsMode(toolMode, showNew);
        mData.constructTools();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case ToolArray.TYPE_HEADER:
                holder = ToolHeaderViewHolder.build(parent, this);
                break;
            default:
                holder = ToolItemViewHolder.build(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToolsItem item;
        switch (getItemViewType(position)) {
            case ToolArray.TYPE_HEADER:
                item = mData.getItem(position);
                ToolHeaderViewHolder headerHolder = (ToolHeaderViewHolder) holder;
                headerHolder.setContent(item, mContext);
                break;
            default:
                item = mData.getItem(position);
                ToolItemViewHolder toolHolder = (ToolItemViewHolder) holder;
                toolHolder.setContent(mContext, item);
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.toolSize() : 0;
    }


    public void hideBabyTools() {
        int removed = mData.hideBabyTools();
        // Baby tools start at 1, right after the header at 0; a removed count of 0 reports an
        // empty range.
        notifyItemRangeRemoved(1, removed);
    }


    public void showBabyTools() {
        int added = mData.showBabyTools();
        notifyItemRangeInserted(1, added);
    }


    public void hidePregTools(int start) {
        int removed = mData.hidePregnancyTools(start);
        // For a pregnancy header at 5 with 3 tools, positions 6 to 8 are reported removed.
        notifyItemRangeRemoved(start + 1, removed);
    }


    public void showPregTools(int start) {
        int added = mData.showPregnancyTools();
        notifyItemRangeInserted(start + 1, added);
    }


    @Override
    public void toggleCollapse(int position) {
        boolean isBabyTools = false;
        ToolsItem item = mData.getItem(position);
        // The baby section is recognised by its header label; any other header is handled as the
        // pregnancy section.
        if (item.label.equals(mContext.getResources().getString(R.string.tools_baby))) {
            isBabyTools = true;
        }

        if (isBabyTools) {
            if (!item.headerCollapsed) {
                hideBabyTools();
            } else {
                showBabyTools();
                // Clearing showNew means the next bind of this header hides the badge and stops
                // offering the broadcast.
                if (item.showNew) {
                    item.showNew = false;
                }
            }
        } else if (!item.headerCollapsed) {
            hidePregTools(position);
        } else {
            showPregTools(position);
        }

        // Flipped last because the branches above act on the old value.
        item.headerCollapsed = item.headerCollapsed ? false : true;
    }

}
