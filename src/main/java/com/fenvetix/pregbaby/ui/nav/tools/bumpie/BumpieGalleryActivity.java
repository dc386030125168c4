/*
 * Shows the active child's weekly bump photos in a three-column grid, with buttons to take this
 * week's photo and to make or play a time-lapse. setUpRecycler works out how many weeks to show
 * from the member's mode and starts the fetch. The records arrive through the live map observed in
 * observeRecords, and updateTimelapseState pushes them into the adapter and sets the time-lapse
 * button's state. Tapping a cell or the take-bumpie button stores selectedWeek and opens the photo
 * chooser. When the edit finishes, onPhotoEditCompleted sends the photo path, the week and any
 * existing record for that week to BumpieShareActivity.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.analytics.Analytics;
import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.photo.PhotoChooserFragment;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.ui.nav.tools.PhotosBaseGalleryActivity;
import com.fenvetix.pregnancytracker.R;

import java.io.File;
import java.util.Map;

@TrackPageView("Bumpie | Gallery")
public class BumpieGalleryActivity extends PhotosBaseGalleryActivity implements BumpiePicViewHolder.BumpieViewHolderListener, PhotoChooserFragment.PhotoEditorInterface {

    /**
     * Number of weeks the grid shows, handed to adapter.setItemCount in onResume; computed in
     * setUpRecycler and replaced by the saved value when the activity is restored.
     */
    private int currentWeek;
    protected RecyclerView recyclerView;
    private BumpieGalleryAdapter adapter;
    TextView createTimelapseView;
    LinearLayout takeTimelapseButton;
    private ImageView timelapseImageView;
    /**
     * Week of the photo being chosen; onPhotoEditCompleted reads it after the chooser returns, so
     * it is kept in saved state across recreation.
     */
    private int selectedWeek;

    /**
     * Returns null when the show_preg_tool_bumpie flag is false, so callers must check the result
     * before starting it.
     */
    public static Intent createIntent(Context context) {
        if (context.getResources().getBoolean(R.bool.show_preg_tool_bumpie)) {
            return new Intent(context, BumpieGalleryActivity.class);
        } else {
            return null;
        }
    }

    /**
     * Uses createTimelapseView and recyclerView, which setContentView assigns, so that must run
     * first. Preconception mode shows 8 weeks, a primary child not yet born shows its stage weeks,
     * and otherwise the full pregnancy length is shown; without an active child or member,
     * currentWeek keeps its earlier value.
     */
    private void setUpRecycler() {
        adapter = new BumpieGalleryAdapter(this, this, this);
        ChildViewModel childViewModel = getActiveChild();
        if (childViewModel != null) {
            MemberViewModel memberViewModel = getMember();
            if (memberViewModel != null) {
                if (memberViewModel.isPreconceptionMode()) {
                    currentWeek = 8;
                } else if (memberViewModel.isPrimaryChildNotBorn()) {
                    currentWeek = childViewModel.getStageWeeks();
                } else {
                    currentWeek = getResources().getInteger(R.integer.total_pregnancy_weeks);
                }

            }

            long bcMemberId = childViewModel.getId();
            File memberFile = BumpieFileUtils.getVideoFile(bcMemberId, getApplicationContext());
            // An existing video switches the label to viewing the slideshow before any records
            // arrive.
            if (memberFile.exists()) {
                createTimelapseView.setText(getString(R.string.bumpie_view_slideshow));
            }
        }
        timelapseImageView = findViewById(R.id.image_view_timelapse);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);

        // The first row and the adapter's marked position span the full width
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 and the adapter's ad position fill all three columns, and every other
                // cell takes one, which gives three photos per row.
                if ((position == 0 ||  position == adapter.getBodyAdPosition()) ) {
                    return 3;
                }
                return 1;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The fetched records reach updateTimelapseState through the observer registered in
        // observeRecords.
        fetchImages();

        Analytics.trackPageView("Bumpie gallery", "Bumpie", "Tools");
    }

    /**
     * Without an active child, bcMemberId stays 0 and the video file for id 0 is checked. The
     * button is disabled only when the map is non-null, empty and no video exists; a null map
     * takes the enabled branch. For example, zero records and no file give grey text, the
     * video_inactive icon and a disabled button.
     */
    private void updateTimelapseState(Map<Integer, BumpieMemoryRecord> records) {
        long bcMemberId = 0;

        ChildViewModel childViewModel = getActiveChild();
        if (childViewModel != null) {
            bcMemberId = childViewModel.getId();
            File memberFile = BumpieFileUtils.getVideoFile(bcMemberId, getApplicationContext());

            if (memberFile.exists()) {
                createTimelapseView.setText(getString(R.string.bumpie_view_slideshow));
            } else {
                createTimelapseView.setText(getString(R.string.bumpie_take_timelapse));
            }
        }


        bumpieMemoryModel = records;

        if (bumpieMemoryModel != null && bumpieMemoryModel.size() == 0 && !BumpieFileUtils.getVideoFile(bcMemberId, getApplicationContext()).exists()) {
            createTimelapseView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.inactive_timelapse_text));
            Drawable drawable =  ResourcesCompat.getDrawable(getResources(),R.drawable.video_inactive, getTheme());
            timelapseImageView.setImageDrawable(drawable);
            takeTimelapseButton.setEnabled(false);
        } else {
            createTimelapseView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            Drawable drawable =  ResourcesCompat.getDrawable(getResources(),R.drawable.bumpie_video, getTheme());
            timelapseImageView.setImageDrawable(drawable);
            takeTimelapseButton.setEnabled(true);
        }

        adapter.setBumpies(bumpieMemoryModel);
    }

    private void launchChooser(int week) {
        ChildViewModel childViewModel = getActiveChild();
        if (childViewModel != null) {
            // Stores the fragment so onPhotoEditCompleted can read its internal path later;
            // nothing opens without an active child.
            photoChooserFragment = ToolsPhotoPathHelper.openPhotoChooserFragment("bumpie", "chooser", this, week, String.valueOf(childViewModel.getId()));
        }
    }

    private void observeRecords() {
        bumpieMemoryViewModel.getBumpieMemoryMap().observe(this, records -> updateTimelapseState(records));
    }

    @Override
    public void onClick(View view, int position) {
        // The adapter position is used directly as the week number.
        selectedWeek = position;
        launchChooser(position);
    }

    @Override
    public void fetchImages() {
        ChildViewModel childViewModel = getActiveChild();
        if (childViewModel != null) {
            long bcMemberId = childViewModel.getId();
            bumpieMemoryViewModel.fetchBumpies(bcMemberId);
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bumpie_gallery);
        createTimelapseView =findViewById(R.id.text_view_create_timelapse);
        takeTimelapseButton =findViewById(R.id.button_take_timelapse);
        recyclerView = findViewById(R.id.recycler);

        findViewById(R.id.button_take_bumpie)
                .setOnClickListener(this::takeBumpie);
        takeTimelapseButton.setOnClickListener(this::takeTimeLapse);

    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.bumpie_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpRecycler();
        observeRecords();

        if (savedInstanceState != null) {
            selectedWeek = savedInstanceState.getInt("selectedWeek");
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs before onResume, so the restored week, not the one recomputed in onCreate, sets the
        // grid size.
        currentWeek = savedInstanceState.getInt("week");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set here rather than in setUpRecycler so that a restored currentWeek takes effect.
        adapter.setItemCount(currentWeek);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onRestoreInstanceState and onCreate.
        outState.putInt("week", currentWeek);
        outState.putInt("selectedWeek", selectedWeek);
        super.onSaveInstanceState(outState);
    }

    public void takeBumpie(View v) {
        bumpieMemoryModel.get(currentWeek);
        // This button always targets the current week.
        selectedWeek = currentWeek;
        launchChooser(selectedWeek);
    }

    public void takeTimeLapse(View v) {
        ChildViewModel childViewModel = getActiveChild();
        if (childViewModel != null) {
            // With a time-lapse already made the button plays it, otherwise it makes one.
            Intent intent = BumpieFileUtils.getVideoFile(childViewModel.getId(), getApplicationContext()).exists()
                    ? PlaybackActivity.getLaunchIntent(this, bumpieMemoryModel.size())
                    : TimeLapseActivity.getLaunchIntent(this);
            startActivity(intent);
        }
    }

    @Override
    public void onPhotoEditCompleted() {
        String filePath = photoChooserFragment.getInternalPath();
        Intent shareActivityIntent = new Intent(this, BumpieShareActivity.class);
        // An existing record for the week is passed along so the share screen deletes it before
        // saving the new one, which keeps one record per week.
        BumpieMemoryRecord bumpieMemoryRecord = bumpieMemoryModel.get(selectedWeek);
        if (bumpieMemoryRecord != null) {
            shareActivityIntent.putExtra("updated_bumpie_record",bumpieMemoryRecord);
        }
        // Extra keys must match those read in BumpieShareActivity.initVariables.
        shareActivityIntent.putExtra("week_in_pregnancy",selectedWeek);
        shareActivityIntent.putExtra("internal_path",filePath);
        startActivity(shareActivityIntent);
    }
}
