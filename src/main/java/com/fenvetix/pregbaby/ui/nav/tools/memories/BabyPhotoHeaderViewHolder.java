/*
 * A RecyclerView holder for grid section headers. generateViewHolder inflates baby_photo_header,
 * whose root must be a TextView, and setText writes straight onto that view.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.R;

/**
 * Section header of the baby photo grid; the inflated root view is itself the header text.
 */
public class BabyPhotoHeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView textView;

    public BabyPhotoHeaderViewHolder(TextView itemView) {
        super(itemView);
        textView = itemView;
    }

    public static BabyPhotoHeaderViewHolder generateViewHolder(ViewGroup parent) {
        // The cast fails if the layout root stops being a TextView. The view stays unattached
        // because RecyclerView adds it.
        TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.baby_photo_header, parent, false);
        return new BabyPhotoHeaderViewHolder(view);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
