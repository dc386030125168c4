package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.fenvetix.analytics.Analytics;
import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.api.model.ToolRecord;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryRecord;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.MemoryType;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.PhotoRecord;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolActivity;
import com.fenvetix.pregbaby.util.LoadingUtils;
import com.fenvetix.pregnancytracker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@TrackPageView("Memories | Detail")
public class BabyPhotoDetailActivity extends ToolActivity {

    private long photoPrimaryKey;
    private BabyPhotoAdapter adapter;

    /**
     * The photo is identified by primary key through an intent extra.
     */
    public static void start(Context context, long photoPrimaryKey) {
        Intent intent = new Intent(context, BabyPhotoDetailActivity.class);
        intent.putExtra("PHOTO_PRIMARY_KEY", photoPrimaryKey);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if(intent != null){
            // 0 is used when the extra is absent.
            photoPrimaryKey = intent.getLongExtra("PHOTO_PRIMARY_KEY", 0);
        }
        // Loads memories for the current child; results arrive through the observer below.
        MemoryRepository.loadMemories(UserSession.getCurrent().getChild().getId());
        observeMemories();
    }

    @Override
    public void shareCurrentPhoto() {
        File sharedFile = new File(getCurrentRecord().getFilePath());

        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        shareIntent.setType("image/*");
        // Read permission lets the receiving app open the content URI.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The authority must match the FileProvider declared as the package name plus ".provider".
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".provider", sharedFile));

        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.milestone_share_content, getCurrentRecord().getMilestoneNumber()));
        launchActivityForResult(shareIntent, 0);
        Analytics.trackEvent("Native share", "Memories", "N/A", "N/A");
    }

    private void observeMemories() {
        MemoryRepository.getMemories().observe(this, this::showMemories);
    }

    /**
     * Each emission rebuilds the adapter; the list must be an ArrayList or the cast throws.
     */
    private void showMemories(List<BumpieMemoryRecord> bumpieMemoryRecords) {
        if (bumpieMemoryRecords != null) {
            ArrayList<BumpieMemoryRecord> sortRecords = (ArrayList<BumpieMemoryRecord>) bumpieMemoryRecords;
            adapter = new BabyPhotoAdapter(this, sortRecords);
            pager.setAdapter(adapter);
            LoadingUtils.hide(this);

            // Jumps without animation to the page whose primary key matches; with no match the
            // pager stays on the first page.
            for (int i = 0; i < sortRecords.size(); i++) {
                if (sortRecords.get(i).getPrimaryKey() == photoPrimaryKey) {
                    pager.setCurrentItem(i, false);
                }
            }
        }
    }

    @Override
    public void deleteRecord() {
        // Removes the shown record from the adapter, marks it deleted, deletes it from storage,
        // then closes the screen.
        int position = pager.getCurrentItem();
        ToolRecord record = (BumpieMemoryRecord) adapter.getRecords().remove(position);
        record.setDeleted(true);
        MemoryRepository.deleteMemory(record.getId(), MemoryType.MEMORY);
        finish();
        Toast.makeText(this, R.string.photo_deleted, Toast.LENGTH_SHORT).show();
    }

    @Override
    public PhotoRecord getToolRecord() {
        return getCurrentRecord();
    }

    /**
     * Null until the first memories list has arrived.
     */
    private MemoryPhoto getCurrentRecord() {
        return adapter == null ? null : adapter.getRecord(pager.getCurrentItem());
    }
}
