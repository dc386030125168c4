/*
 * Pages through the active child's memory photos in a view pager, opening on the photo whose key
 * came in the launch intent. loadContent reads that key, asks the view model for the child's
 * memories and observes the list. Each delivery replaces records, rebuilds the pager adapter,
 * hides the loading indicator and jumps to the matching page. Sharing, deleting and
 * currentFragment all resolve the current record by the pager's current item index, so records and
 * the pager pages must stay in the same order.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.fenvetix.analytics.Analytics;
import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryRecord;
import com.fenvetix.pregbaby.ui.nav.tools.ToolArtifactProvider;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryDetailBaseFragment;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.PhotoType;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolActivity;
import com.fenvetix.pregbaby.util.LoadingUtils;
import com.fenvetix.pregnancytracker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@TrackPageView("Memories | Detail")
public class BabyPhotoDetailActivity extends ToolActivity {

    private long photoPrimaryKey;
    private ToolArtifactProvider adapter;
    private List<BumpieMemoryRecord> records;

    /**
     * The key travels as a long extra. loadContent reads it back with 0 as the default when the
     * extra is absent.
     */
    public static void start(Context context, long photoPrimaryKey) {
        Intent intent = new Intent(context, BabyPhotoDetailActivity.class);
        intent.putExtra("PHOTO_PRIMARY_KEY", photoPrimaryKey);
        context.startActivity(intent);
    }

    @Override
    public void loadContent() {
        super.loadContent();
        Intent intent = getIntent();
        // With no intent the key stays 0, so the pager is moved only if some record's id equals 0.
        if(intent != null){
            photoPrimaryKey = intent.getLongExtra("PHOTO_PRIMARY_KEY", 0);
        }
        bumpieMemoryViewModel.fetchMemories(mApplication.getMember().getActiveChild().getId());
        observeMemories();
    }

    @Override
    public void shareCurrentRecord() {
        File sharedFile = new File(getCurrentRecord().getLocalPhotoPath());

        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        shareIntent.setType("image/*");
        // FileProvider turns the local file into a content URI under the
        // package-name-plus-".provider" authority. The read-permission flag lets the receiving app
        // open that URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".provider", sharedFile));

        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.milestone_share_content, getCurrentRecord().getTimeUnit()));
        startActivityForResultCompat(shareIntent, 0);
        Analytics.trackEvent("Native share", "Memories", "N/A", "N/A");
    }

    private void observeMemories() {
        bumpieMemoryViewModel.getBumpieMemoryList().observe(this, this::showMemories);
    }

    private void showMemories(List<BumpieMemoryRecord> bumpieMemoryRecords) {
        if (bumpieMemoryRecords != null) {
            // The cast requires the view model to deliver an ArrayList; any other List type throws
            // ClassCastException here.
            ArrayList<BumpieMemoryRecord> sortRecords = (ArrayList<BumpieMemoryRecord>) bumpieMemoryRecords;
            records = sortRecords;
            List<Long> ids = new ArrayList<>();
            for (BumpieMemoryRecord record : sortRecords) {
                ids.add(record.getId());
            }
            // The id list is passed to the adapter alongside a factory that builds each page
            // fragment from its position and record. currentFragment later finds pages by record
            // id.
            adapter = new ToolArtifactProvider(this, ids, position -> BabyPhotoDetailFragment.newInstance(position, sortRecords.get(position)));
            getViewPager().setAdapter(adapter);
            LoadingUtils.hide(this);

            // The scan does not stop at a match. Passing false makes the jump instant instead of
            // animated.
            for (int i = 0; i < sortRecords.size(); i++) {
                if (sortRecords.get(i).getId() == photoPrimaryKey) {
                    getViewPager().setCurrentItem(i, false);
                }
            }
        }
    }

    @Override
    public void deleteCurrentRecord() {
        // The record is removed from the local list and marked deleted before the view model
        // deletes it by its identifier. The activity then finishes instead of refreshing the
        // pager.
        int position = getViewPager().getCurrentItem();
        BumpieMemoryRecord record = records.remove(position);
        record.setDeleted(true);
        bumpieMemoryViewModel.deleteBumpieMemory(record.getIdentifier(), PhotoType.MEMORY);
        finish();
        Toast.makeText(this, R.string.photo_deleted, Toast.LENGTH_SHORT).show();
    }

    public BumpieMemoryRecord getToolRecord() {
        return getCurrentRecord();
    }

    /**
     * The page fragment shown now: FragmentStateAdapter tags each page "f" + its item id. Null
     * until the memories have arrived.
     */
    @Override
    public BumpieMemoryDetailBaseFragment currentFragment() {
        BumpieMemoryRecord record = getCurrentRecord();
        if (record == null) {
            return null;
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + record.getId());
        return fragment instanceof BumpieMemoryDetailBaseFragment ? (BumpieMemoryDetailBaseFragment) fragment : null;
    }

    /**
     * Returns null before the first delivery or when the list is empty. Otherwise it indexes
     * records by the pager's current item.
     */
    private BumpieMemoryRecord getCurrentRecord() {
        return records == null || records.isEmpty() ? null : records.get(getViewPager().getCurrentItem());
    }
}
