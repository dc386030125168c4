/*
 * Drives the navigation drawer's child list in a RecyclerView: one row per child, followed by one
 * trailing manage-profile row. The item count and the view type both come from the current list
 * size. refresh swaps in a new list and redraws every row.
 */
package com.fenvetix.pregbaby.ui.nav.drawer;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.ui.nav.drawer.viewholder.ChildViewHolder;
import com.fenvetix.pregbaby.ui.nav.drawer.viewholder.ManageProfileViewHolder;

import java.util.List;

public class ChildListAdapter extends RecyclerView.Adapter {

    private static final int VIEW_TYPE_CHILD = 0;
    private static final int VIEW_TYPE_MANAGE_PROFILE = 1;

    private List<ChildViewModel> mChildren;
    private Context mContext;
    private DrawerFragment.ChildSelectedCallbacks mCallbacks;

    public ChildListAdapter(Context context, List<ChildViewModel> children, DrawerFragment.ChildSelectedCallbacks callbacks) {
        mChildren = children;
        mContext = context;
        mCallbacks = callbacks;
    }

    /**
     * The new list replaces the old reference; the adapter keeps no copy of its own.
     */
    public void refresh(List<ChildViewModel> children) {
        mChildren = children;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just past the last child is the extra row; with 3 children, positions 0 to 2
        // are children and position 3 is manage-profile.
        if (position == mChildren.size()) {
            return VIEW_TYPE_MANAGE_PROFILE;
        }
        return VIEW_TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case VIEW_TYPE_MANAGE_PROFILE:
                holder = ManageProfileViewHolder.get(mContext, parent);
                break;
            default:
                holder = ChildViewHolder.get(mContext, parent, mCallbacks);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only child holders are bound here; the manage-profile slot never reaches mChildren.get,
        // so its position cannot index past the list.
        if (holder instanceof ChildViewHolder) {
            ((ChildViewHolder) holder).populate(mChildren.get(position), mContext);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows and hides the manage-profile row; an empty list still shows
        // that row alone.
        return mChildren != null ? mChildren.size() + 1: 0;
    }

}
