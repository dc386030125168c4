/*
 * Hosts the memories gallery. onCreate attaches or reuses a BabyPhotoListFragment, sets up the
 * toolbar, logs the view and observes the view model's memory list. Each non-null delivery is fed
 * to the fragment. fetchImages asks for the active child's memories, and adding a photo opens a
 * photo chooser. When editing completes, the saved file goes to BabyPhotoShareActivity without
 * reopening the gallery afterwards. A local path is carried across recreation in the
 * saved-instance bundle.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvetix.analytics.Analytics;
import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.photo.PhotoChooserFragment;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.ui.nav.tools.PhotosBaseGalleryActivity;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryRecord;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsPhotoPathHelper;
import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;
import java.util.List;

@TrackPageView("Memories | Gallery")
public class BabyPhotoListActivity extends PhotosBaseGalleryActivity implements BabyPhotoListFragment.BabyPhotosFragmentListener, PhotoChooserFragment.PhotoEditorInterface {

    private String localPath;

    private BabyPhotoListFragment galleryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager already holds the fragment under the "gallery"
        // tag. Looking it up first avoids adding a second copy.
        galleryFragment = (BabyPhotoListFragment) getSupportFragmentManager().findFragmentByTag("gallery");
        if (galleryFragment == null) {
            galleryFragment = new BabyPhotoListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, galleryFragment, "gallery").commit();
        }

        setUpToolbar();
        trackGalleryView();
        // The observer is registered after galleryFragment is set, because applyRecords writes
        // straight into it.
        observeRecords();

        if (savedInstanceState != null && savedInstanceState.containsKey("Extra.local_path")) {
            localPath = savedInstanceState.getString("Extra.local_path");
        }
    }

    public static Intent getLaunchIntent(Context context) {
        // Returns null when the show_baby_tool_memories flag is off, so callers must check the
        // result before starting it.
        if (context.getResources().getBoolean(R.bool.show_baby_tool_memories)) {
            return new Intent(context, BabyPhotoListActivity.class);
        }
        return null;
    }

    @Override
    public void fetchImages() {
        ChildViewModel childViewModel = getActiveChild();
        // With no active child nothing is fetched, and the gallery keeps its current contents.
        if (childViewModel != null) {
            bumpieMemoryViewModel.fetchMemories(childViewModel.getId());
        }
    }

    public static void startShare(Context context, String filePath, boolean openGallery) {
        context.startActivity(BabyPhotoShareActivity.createIntent(context, openGallery, filePath));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty path is saved, and onCreate restores it only when the key is present.
        // An empty path therefore comes back as null after recreation.
        if (!TextUtils.isEmpty(localPath)) {
            outState.putString("Extra.local_path", localPath);
        }
    }

    @Override
    protected String getToolBarTitle() {
        return getString(R.string.tool_item_memories);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_memory_gallery);
    }

    @Override
    public void onAddPhotoClicked() {
        ChildViewModel childViewModel = getActiveChild();
        // Without an active child the tap is ignored. Otherwise the chooser receives the child's
        // id as a string owner id, plus the week value computed from the child.
        if (childViewModel == null) {
            return;
        }
        String ownerId = String.valueOf(childViewModel.getId());
        photoChooserFragment = ToolsPhotoPathHelper.openPhotoChooserFragment("memories", "chooser", this, BumpieMemoryRecord.weekOfPregnancy(childViewModel), ownerId);
    }

    @Override
    public void onPhotoEditCompleted() {
        String filePath = photoChooserFragment.getInternalPath();
        // With an empty path the share screen is not opened. The false flag keeps the share screen
        // from reopening the gallery when the user taps Done.
        if (!TextUtils.isEmpty(filePath)) {
            startShare(this, filePath, false);
        }
    }

    private void observeRecords() {
        bumpieMemoryViewModel.getBumpieMemoryList().observe(this, this::applyRecords);
    }

    private void applyRecords(List<BumpieMemoryRecord> records) {
        if (records != null) {
            // As on the detail screen, this cast requires the view model to deliver an ArrayList.
            ArrayList<BumpieMemoryRecord> sortRecords = (ArrayList<BumpieMemoryRecord>) records;
            galleryFragment.updateAdapter(sortRecords);
        }
    }

    private void trackGalleryView() {
        Analytics.trackEvent("Memories gallery", "Memories", "Tools");
    }
}
