/*
 * Adapter for the milestone picker list with a fixed 13 rows. Each row's position, 0 through 12,
 * is passed to the holder's setContent, matching the milestone range the memory screens label from
 * newborn to 12 plus.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenvetix.pregbaby.R;

public class BabyPhotoMilestoneAdapter extends RecyclerView.Adapter {
    public BabyPhotoMilestoneAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BabyPhotoMilestoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.milestone_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BabyPhotoMilestoneViewHolder mholder = (BabyPhotoMilestoneViewHolder) holder;
        mholder.setContent(position);
    }

    @Override
    public int getItemCount() {
        // Thirteen rows give positions 0 to 12. 0 is the newborn row and 12 is the last, shown
        // elsewhere as the plus milestone.
        return 13;
    }
}
