/*
 * Shows one baby-photo memory in detail: the picture from its local file, a month milestone label
 * and an editable description. onCreate reads the memory record from saved state or arguments, and
 * initViews then uses it, so onCreate must run first. Tapping the month area opens
 * BabyPhotoMilestoneActivity with request code 9. A result carrying a new milestone updates the
 * record, asks the view model to save the stage, and watches the update status so a true result
 * starts photo sync. updateDescription saves the description through the view model only when the
 * text differs from the record.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryDetailBaseActivity;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryDetailBaseFragment;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryRecord;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoService;
import com.fenvetix.pregbaby.util.PregBabyPicasso;
import com.squareup.picasso.Callback;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public class BabyPhotoDetailFragment extends BumpieMemoryDetailBaseFragment {
    /**
     * Key for the chosen milestone in the result Intent that onActivityResultCompat reads.
     */
    public static final String PHOTO_MILESTONE_EXTRA = "PHOTO_MILESTONE_EXTRA";

    private LinearLayout monthLayout;
    private TextView milestone;
    /**
     * Mirrors the record's time unit. It is set in onCreate and again when a new milestone comes
     * back, and it is what getMileStone reports.
     */
    private int milestoneIndex;

    private BumpieMemoryRecord memoryRecord;

    private void onMonthLayoutClicked(View view) {
        Intent intent = new Intent(requireContext(), BabyPhotoMilestoneActivity.class);
        // Request code 9 is the value onActivityResultCompat checks to recognize the milestone
        // picker's result.
        startActivityForResultCompat(intent, 9);
    }

    private void onUpdateRecordStatus(Boolean status) {
        // The status may be null or false, and only true starts a photo sync.
        if (status != null && status) {
            ToolsPhotoService.startPhotoSyncProcess(getContext(), application);
        }
    }

    /**
     * Maps a month count to a label: 0 gives the newborn string, 1 the one-month string, 2 to 11
     * the month string with the number (5 gives the month text with 5), and 12 or more the "plus"
     * string always formatted with 12. For example, 15 shows the same label as 12.
     */
    private void showMilestone(int timeUnit) {
        if (timeUnit == 0) {
            milestone.setText(getString(R.string.milestone_newborn));
        } else if (timeUnit == 1) {
            milestone.setText(String.format(
                    getString(R.string.milestone_one_month),
                    timeUnit));
        } else if (timeUnit >= 12) {
            milestone.setText(String.format(
                    getString(R.string.months_milestone_plus),
                    12));
        } else { // update month(s) info
            milestone.setText(String.format(
                    getString(R.string.milestone_month),
                    timeUnit));
        }
    }

    /**
     * The record is stored under "PHOTO_KEY_EXTRA", the same key onCreate reads and
     * onSaveInstanceState writes.
     */
    public static BabyPhotoDetailFragment newInstance(final int position, BumpieMemoryRecord bumpieMemoryRecordResponse) {
        Bundle args = new Bundle(2);
        args.putInt("ARG.position", position);
        args.putSerializable("PHOTO_KEY_EXTRA", bumpieMemoryRecordResponse);
        BabyPhotoDetailFragment fragment = new BabyPhotoDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public String getCurrentPhotoPath() {
        return memoryRecord.getLocalPhotoPath();
    }

    public int getMileStone() {
        return milestoneIndex;
    }

    public int getPosition() {
        Bundle args = getArguments();
        // Gives -1 when there are no arguments or no stored position.
        return args != null ? args.getInt("ARG.position", -1) : -1;
    }

    @Override
    public void initViews(@NonNull View view) {
        monthLayout = view.findViewById(R.id.month_layout);
        milestone = view.findViewById(R.id.milestone);

        view.findViewById(R.id.month_layout).setOnClickListener(this::onMonthLayoutClicked);

        // Monthly view initialization
        monthLayout.setVisibility(View.VISIBLE);
        String filePath = memoryRecord.getLocalPhotoPath();
        // The photo is loaded only if the record has a local path and the file exists; otherwise
        // the image view is left unchanged.
        File fooFile = filePath != null ? new File(filePath) : null;
        if (fooFile != null && fooFile.exists()) {
            PregBabyPicasso.get(requireContext())
                    .load(fooFile)
                    .into(image, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Zoom is reset to 1 after both success and failure, so the photo
                            // always starts unzoomed.
                            image.setZoom(1);
                        }

                        @Override
                        public void onError(Exception e) {
                            image.setImageResource(R.drawable.img_troubleloading);
                            image.setZoom(1);
                        }
                    });
        }
        showMilestone(milestoneIndex);

        if (!TextUtils.isEmpty(memoryRecord.getDescription())) {
            mDescriptionView.setText(memoryRecord.getDescription());
            // Puts the cursor at the start of the description text.
            mDescriptionView.setSelection(0);
        }
    }

    @Override
    public void onActivityResultCompat(int requestCode, int resultCode, Intent data) {
        // Other request codes go straight to the superclass call at the end.
        if (requestCode == 9) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                int milestone = data.getIntExtra(PHOTO_MILESTONE_EXTRA, -1);
                // -1 is the default for a missing extra, so a result without a milestone changes
                // nothing.
                if (milestone > -1) {
                    // also update the local data
                    if (milestoneIndex != milestone) {
                        // The stage is saved only when the milestone really changed. For example,
                        // going from 3 to 5 saves, while picking 3 again only refreshes the label.
                        milestoneIndex = milestone;
                        memoryRecord.setTimeUnit(milestone);
                        bumpieMemoryViewModel.updateMemoryStage(memoryRecord);
                        // Old observers are removed before observing again, so repeated picks do
                        // not stack observers that would each start a sync.
                        bumpieMemoryViewModel.getUpdateRecordStatus().removeObservers(this);
                        bumpieMemoryViewModel.getUpdateRecordStatus()
                                .observe(this, this::onUpdateRecordStatus);
                    }

                    // Runs even when the milestone is unchanged, so the label always matches the
                    // picker's result.
                    showMilestone(milestone);
                    memoryRecord.setTimeUnit(milestone);
                    BumpieMemoryDetailBaseActivity bumpieMemoryDetailBaseActivity = (BumpieMemoryDetailBaseActivity) getActivity();
                    if (bumpieMemoryDetailBaseActivity != null) {
                        bumpieMemoryDetailBaseActivity.showSystemBars();
                    }
                }
            }
        }

        // The superclass sees every result, including request code 9.
        super.onActivityResultCompat(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state comes first because it holds the record as last saved by
        // onSaveInstanceState, with any milestone or description edits made since the arguments
        // were set.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;

        if (args != null) {
            memoryRecord = (BumpieMemoryRecord) args.getSerializable("PHOTO_KEY_EXTRA");
            if (memoryRecord != null) {
                // If no record is found, milestoneIndex keeps its default of 0, which shows the
                // newborn label.
                milestoneIndex = memoryRecord.getTimeUnit();
            }
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        // Saving the record under the argument key lets onCreate restore it the same way after the
        // fragment is recreated.
        outState.putSerializable("PHOTO_KEY_EXTRA", memoryRecord);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showDescription() {
        super.showDescription();
        monthLayoutDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateDescription() {
        // A null description counts as empty; only a changed description is saved.
        if (memoryRecord != null && !mDescriptionView.getText().toString().equals(memoryRecord.getDescription() == null ? "" : memoryRecord.getDescription())) {
            // update bumpieMemory description
            memoryRecord.setDescription(mDescriptionView.getText().toString());
            // The view model saves the record after its description has been replaced with the
            // edited text.
            bumpieMemoryViewModel.updateBumpieMemoryDescription(memoryRecord);
        }

        // The superclass step runs whether or not anything was saved.
        super.updateDescription();
    }
}
