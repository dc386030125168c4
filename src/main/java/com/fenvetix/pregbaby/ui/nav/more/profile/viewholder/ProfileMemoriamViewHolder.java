/*
 * Row holder that reuses the pregnancy-baby layout and overrides the parent's banner hook. In
 * place of the parent's banner handling, it paints the banner black and reveals the ribbon image.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvetix.pregnancytracker.R;

public class ProfileMemoriamViewHolder extends ProfileChildViewHolder {

    /**
     * Filled in by ProfileMemoriamViewHolder_ViewBinding, so the layout must contain a
     * memoriam_ribbon view.
     */
    ImageView memoriamRibbon;

    private ProfileMemoriamViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void bindBanner(ImageView image) {
        image.setBackgroundColor(Color.BLACK);
        memoriamRibbon.setVisibility(View.VISIBLE);
    }

    public static ProfileMemoriamViewHolder create(ViewGroup parent) {
        return new ProfileMemoriamViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.profile_view_holder_pregnancy_baby, parent, false));
    }
}
