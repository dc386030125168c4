/*
 * A square grid cell for one baby photo. generateViewHolder inflates the cell, and the constructor
 * injects the application and sets the cell's minimum size to the screen width divided by the
 * grid's column count. setContent loads the local file through Picasso, or shows a retry icon when
 * the file is missing. A tap opens the detail screen if the file exists at that moment, and
 * otherwise starts the photo sync process.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoService;
import com.fenvetix.pregbaby.util.PregBabyPicasso;
import com.fenvetix.pregbaby.util.customview.SquareImageView;

import java.io.File;

import javax.inject.Inject;

public class BabyPhotoViewHolder extends RecyclerView.ViewHolder {

    @Inject
    PregBabyApplication application;

    /**
     * The cell's root view itself, cast to SquareImageView.
     */
    private final SquareImageView imageView;

    private final View rootView;

    /**
     * Private so that holders are made only through generateViewHolder, which inflates the right
     * layout.
     */
    private BabyPhotoViewHolder(View rootView) {
        super(rootView);
        PregBabyApplication.getDaggerComponent().inject(this);
        // The layout's root must be a SquareImageView, or this cast throws ClassCastException.
        imageView = (SquareImageView) rootView;

        // Integer division of screen width by columns: for example, 1080 pixels over 3 columns
        // gives 360 pixels, used as both minimum width and minimum height.
        final int width = rootView.getContext().getResources().getDisplayMetrics().widthPixels
                / rootView.getContext().getResources().getInteger(R.integer.baby_photo_colums);

        imageView.setMinimumWidth(width);
        imageView.setMinimumHeight(width);

        this.rootView = rootView;
    }

    private void onPhotoClicked(String path, Context context, long memoryRecordId, View view) {
        // The file is checked again at tap time because it may have been downloaded or deleted
        // since the cell was bound.
        if (new File(path).exists()) {
            BabyPhotoDetailActivity.start(context, memoryRecordId);
        } else {
            // The injected application is passed to the sync process; a missing file means the
            // photo still has to be fetched.
            ToolsPhotoService.startPhotoSyncProcess(context, application);
        }
    }

    public static BabyPhotoViewHolder generateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.baby_photo_image, parent, false);
        return new BabyPhotoViewHolder(view);
    }

    public void setContent(Context context, String path, long memoryRecordId) {
        // Binding checks the file each time, so a recycled cell shows either the new photo or the
        // retry icon and never the previous image.
        if (new File(path).exists()) {
            PregBabyPicasso.get(context)
                    .load(new File(path))
                    .into(imageView);
        } else {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_retry_download));
        }

        // The lambda captures this binding's path and id, and each bind replaces it.
        rootView.setOnClickListener((view -> onPhotoClicked(path, context, memoryRecordId, view)));
    }
}
