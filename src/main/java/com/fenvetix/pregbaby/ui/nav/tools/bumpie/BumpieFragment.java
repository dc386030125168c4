/*
 * Shows one bumpie record as a pager page. newInstance packs the page position and the
 * Serializable record into arguments, and onCreate restores the record from saved state when there
 * is one. initViews loads the photo file with Picasso and fills the description. updateDescription
 * writes an edited description back through the base class's view model.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.NonNull;
import com.fenvetix.pregbaby.util.PregBabyPicasso;
import com.fenvetix.pregnancytracker.R;
import com.squareup.picasso.Callback;
import java.io.File;

/**
 * Detail page for one bumpie: the photo and its description (BumpieDetailActivity's pages).
 */
public class BumpieFragment extends BumpieMemoryDetailBaseFragment {

    /**
     * Null until onCreate reads it, and stays null if neither bundle holds one; initViews then
     * does nothing.
     */
    private BumpieMemoryRecord bumpieRecord;

    public static BumpieFragment newInstance(final int position, BumpieMemoryRecord record) {
        Bundle args = new Bundle(2);
        args.putInt("ARG.position", position);
        // Stored as Serializable under the same key that onCreate and onSaveInstanceState use.
        args.putSerializable("ARG.bumpie", record);
        BumpieFragment fragment = new BumpieFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns -1 when there are no arguments or no stored position.
     */
    public int getPosition() {
        Bundle args = getArguments();
        return args != null ? args.getInt("ARG.position", -1) : -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is preferred over the arguments so that an edited description survives
        // recreation.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        if (args != null) {
            bumpieRecord = (BumpieMemoryRecord) args.getSerializable("ARG.bumpie");
        }
    }

    @Override
    public void initViews(@NonNull View view) {
        if (bumpieRecord == null) {
            return;
        }
        String filePath = bumpieRecord.getLocalPhotoPath();
        File photoFile = filePath != null ? new File(filePath) : null;
        // A null path or a missing file leaves the image untouched, with no error image.
        if (photoFile != null && photoFile.exists()) {
            PregBabyPicasso.get(requireContext())
                    .load(photoFile)
                    .into(image, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Zoom is reset to 1 after success and after failure alike.
                            image.setZoom(1);
                        }

                        @Override
                        public void onError(Exception e) {
                            image.setImageResource(R.drawable.img_troubleloading);
                            image.setZoom(1);
                        }
                    });
        }
        if (!TextUtils.isEmpty(bumpieRecord.getDescription())) {
            mDescriptionView.setText(bumpieRecord.getDescription());
            mDescriptionView.setSelection(0);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable("ARG.bumpie", bumpieRecord);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void updateDescription() {
        // Only a changed description is saved.
        if (bumpieRecord != null && !mDescriptionView.getText().toString().equals(bumpieRecord.getDescription())) {
            // The record is changed in place, so the saved state written later carries the new
            // text too.
            bumpieRecord.setDescription(mDescriptionView.getText().toString());
            bumpieMemoryViewModel.updateBumpieMemoryDescription(bumpieRecord);
        }
        // The base class's handling runs whether or not the text changed.
        super.updateDescription();
    }
}
