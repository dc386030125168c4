package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvetix.analytics.AnalyticsTracker;
import com.fenvetix.analytics.ScreenName;
import com.fenvetix.pregbaby.ui.common.BaseShareActivity;
import com.fenvetix.pregbaby.util.AlertUtils;
import com.fenvetix.pregbaby.util.PicassoProvider;
import com.fenvetix.pregbaby.util.ShareFileUtils;
import com.fenvetix.pregbaby.util.TimeUtils;
import com.fenvetix.pregnancytracker.R;

import java.io.File;
import java.util.List;
import java.util.UUID;

@ScreenName("Bumpie | Share")
public class BumpieShareActivity extends BaseShareActivity {

    /**
     * Week 4 is used only when the launching intent has no "week_in_pregnancy" extra.
     */
    private int weekInPregnancy = 4;
    private BumpieMemoryRecord memoryRecord;

    private void saveRecord() {
        // The new record stores the internal path, the week as timeUnit and sortId 1. Description
        // and URL are empty, and created and modified share one timestamp.
        String internalpath = BumpiePhotoUtils.getInternalPath(this, weekInPregnancy,UserSession.getUser());
        long timestamp = TimeUtils.now();
        BumpieMemoryRecord bumpieMemoryRecord =
            new BumpieMemoryRecord(UUID.randomUUID().toString(), UserSession.getMember().getUserId(),
                UserSession.getMember().getActiveChild().getChildId(),
                UserSession.getMember().getMemberId(),
                internalpath,
                weekInPregnancy,
                1,
                MemoryType.BUMPIE.getValue(),
                "",
                "",timestamp, timestamp );
        repository.insertRecord(bumpieMemoryRecord);

    }

    @Override
    protected void readExtras() {
        super.readExtras();

        if (getIntent() != null &&
                getIntent().getExtras()!= null &&
                getIntent().getExtras().containsKey("week_in_pregnancy")) {
            weekInPregnancy = getIntent().getExtras().getInt("week_in_pregnancy");
            // Read only alongside the week. It is null when the gallery had no record for that
            // week.
            memoryRecord = (BumpieMemoryRecord) getIntent().getSerializableExtra("updated_bumpie_record");

        }
    }


    @Override
    public void onShareDone() {
        if (returnToTool) {
            // Reopens the gallery only when returnToTool is set.
            startActivity(BumpieGalleryActivity.createIntent(this));
        }
    }

    @Override
    protected void saveMemory() {
        // Nothing is saved for a logged-out user.
        if (UserSession.isLoggedIn()) {
            if (memoryRecord != null) {
                // An existing week is replaced rather than updated in place. The old record is
                // deleted by uuid, then a new one with a fresh uuid is inserted.
                repository.deleteRecord(memoryRecord.getUuid(),MemoryType.BUMPIE);
                saveRecord();
            } else {
                saveRecord();
            }
        }
    }

    @Override
    protected void setThumbnailCaption() {
        binding.thumbnailCaption.setText(getResources().getString(R.string.bumpie_share_thumbnail_caption));
    }

    @Override
    protected void loadThumbnail() {
        if (!TextUtils.isEmpty(thumbnailPath)) {
            PicassoProvider.get(this)
                    .load(new File(thumbnailPath))
                    .into(binding.thumbnailImage);
        }
    }

    @Override
    protected Intent buildShareIntent(Intent shareIntent) {
        shareIntent.setType("image/jpeg");
        shareIntent.setAction(Intent.ACTION_SEND);
        // setFlags replaces any flags already on the intent, leaving only the read grant.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, ShareFileUtils.getUriForFile(this, imageFile));


        String message = getString(R.string.bumpie_share_content, weekInPregnancy);
        // Set the message text
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        return shareIntent;
    }

    @Override
    protected Intent buildEmailIntent(Intent shareIntent) {

        shareIntent.setData(Uri.parse("mailto:"));
        shareIntent.setAction(Intent.ACTION_SENDTO);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // With ACTION_SENDTO and a mailto: URI only email apps match. The image URI is an extra,
        // not the intent data, so each matching app is granted read access directly.
        List<ResolveInfo> resInfoList =
                getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, ShareFileUtils.getUriForFile(this, imageFile),
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // share image to emails
        shareIntent.putExtra(Intent.EXTRA_STREAM, ShareFileUtils.getUriForFile(this, imageFile));
        String message = getString(R.string.bumpie_share_content, weekInPregnancy);
        // Set the message text
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        return shareIntent;
    }

    @Override
    protected Intent buildImageShareIntent(Intent shareIntent) {

        shareIntent.setType("image/jpeg");
        shareIntent.setAction(Intent.ACTION_SEND);

        shareIntent.putExtra(Intent.EXTRA_STREAM,
                ShareFileUtils.getUriForFile(BumpieShareActivity.this, imageFile));

        String optionalhashtags = getString(R.string.bumpie_share_content, weekInPregnancy);
        // set the caption text
        shareIntent.putExtra(Intent.EXTRA_TEXT, optionalhashtags);

        return shareIntent;

    }

    @Override
    protected Intent buildHashtagShareIntent(Intent shareIntent) {


        shareIntent.setType("image/jpeg");
        shareIntent.setAction(Intent.ACTION_SEND);

        shareIntent.putExtra(Intent.EXTRA_STREAM, ShareFileUtils.getUriForFile(this, imageFile));


        // The week is passed twice to fill both format arguments of bumpie_share_content_hashtags.
        String optionalhashtags = getString(R.string.bumpie_share_content_hashtags,
                weekInPregnancy,weekInPregnancy);
        // set the caption text
        shareIntent.putExtra(Intent.EXTRA_TEXT, optionalhashtags);

        return shareIntent;

    }

    @Override
    protected void showShareError() {
        AlertUtils
                .createErrorDialog(this, getString(
                        R.string.error_bumpie_share_message), null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so weekInPregnancy and memoryRecord are already
        // set while the base class initialises.
        readExtras();
        super.onCreate(savedInstanceState);
        toolName = "Bumpie";
        AnalyticsTracker.trackPageView("Bumpie share", "Bumpie", "Tools");
    }
}
