/*
 * Share screen opened after a bump photo is edited. It reads the week and an optional earlier
 * record from the intent extras, then shows the photo thumbnail and a caption. It builds the
 * default, email, Facebook and Instagram share intents, each carrying the image URI and text that
 * includes the week. When the ShareActivity base asks it to save, it stores a new record for the
 * week and first deletes the earlier record if there is one.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvetix.analytics.Analytics;
import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.ui.common.ShareActivity;
import com.fenvetix.pregbaby.util.AlertUtils;
import com.fenvetix.pregbaby.util.FileUtils;
import com.fenvetix.pregbaby.util.PregBabyPicasso;
import unnamed.TimeUtils;
import com.fenvetix.pregnancytracker.R;

import java.io.File;
import java.util.List;
import java.util.UUID;

@TrackPageView("Bumpie | Share")
public class BumpieShareActivity extends ShareActivity {

    /**
     * Week used when the intent carries no week_in_pregnancy extra.
     */
    private int weekInPregnancy = 4;
    /**
     * Record already stored for this week, passed in by the gallery; null when that week had none.
     */
    private BumpieMemoryRecord memoryRecord;

    private void saveRecord() {
        // The new record stores the internal path of the shared photo, the week as timeUnit and
        // sortId 1. Description and URL are empty, and created and modified share one timestamp.
        String internalpath = filePath;
        long timestamp = TimeUtils.now();
        BumpieMemoryRecord bumpieMemoryRecord =
            new BumpieMemoryRecord(UUID.randomUUID().toString(), mApplication.getMember().getGlobalId(),
                mApplication.getMember().getPrimaryChild().getId(),
                mApplication.getMember().getBcMemberId(),
                internalpath,
                weekInPregnancy,
                1,
                PhotoType.BUMPIE.getValue(),
                "",
                "",timestamp, timestamp );
        bumpieMemoryViewModel.addBumpieMemory(bumpieMemoryRecord);

    }

    @Override
    protected void initVariables() {
        super.initVariables();

        // Both extras are read only when the week key is present, so memoryRecord stays null
        // otherwise.
        if (getIntent() != null &&
                getIntent().getExtras()!= null &&
                getIntent().getExtras().containsKey("week_in_pregnancy")) {
            weekInPregnancy = getIntent().getExtras().getInt("week_in_pregnancy");
            memoryRecord = (BumpieMemoryRecord) getIntent().getSerializableExtra("updated_bumpie_record");

        }
    }


    @Override
    public void onDoneClicked() {
        if (openGallery) {
            // Reopens the gallery only when openGallery is set.
            startActivity(BumpieGalleryActivity.createIntent(this));
        }
    }

    @Override
    protected void saveBumpieMemoryToDb() {
        // Nothing is stored when the application has no member.
        if (mApplication.getMember() != null) {
            if (memoryRecord != null) {
                // Deleting the old record by its identifier first makes the new photo replace that
                // week's entry instead of adding a second one; both branches then store the new
                // record.
                bumpieMemoryViewModel.deleteBumpieMemory(memoryRecord.getIdentifier(), PhotoType.BUMPIE);
                saveRecord();
            } else {
                saveRecord();
            }
        }
    }

    @Override
    protected void setCaption() {
        binding.thumbnailCaption.setText(getResources().getString(R.string.bumpie_share_thumbnail_caption));
    }

    @Override
    protected void setThumbnail() {
        // An empty path leaves the thumbnail unset.
        if (!TextUtils.isEmpty(filePath)) {
            PregBabyPicasso.get(this)
                    .load(new File(filePath))
                    .into(binding.thumbnail);
        }
    }

    @Override
    protected Intent setupDefaultShareIntent(Intent shareIntent) {
        shareIntent.setType("image/jpeg");
        shareIntent.setAction(Intent.ACTION_SEND);
        // The read grant on the content URI lets the receiving app open the image.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileUtils.getUri(this, file));


        String message = getString(R.string.bumpie_share_content, weekInPregnancy);
        // Set the message text
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        return shareIntent;
    }

    @Override
    protected Intent setupEmailShareIntent(Intent shareIntent) {

        // The intent's data is the mailto URI, not the image, so the flag does not cover the
        // stream; each app that can handle the intent gets an explicit read grant on the image URI
        // instead.
        shareIntent.setData(Uri.parse("mailto:"));
        shareIntent.setAction(Intent.ACTION_SENDTO);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        List<ResolveInfo> resInfoList =
                getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, FileUtils.getUri(this, file),
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // share image to emails
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileUtils.getUri(this, file));
        String message = getString(R.string.bumpie_share_content, weekInPregnancy);
        // Set the message text
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        return shareIntent;
    }

    @Override
    protected Intent setupFacebookShareIntent(Intent shareIntent) {

        shareIntent.setType("image/jpeg");
        shareIntent.setAction(Intent.ACTION_SEND);

        shareIntent.putExtra(Intent.EXTRA_STREAM,
                FileUtils.getUri(BumpieShareActivity.this, file));

        String optionalhashtags = getString(R.string.bumpie_share_content, weekInPregnancy);
        // set the caption text
        shareIntent.putExtra(Intent.EXTRA_TEXT, optionalhashtags);

        return shareIntent;

    }

    @Override
    protected Intent setupInstagramShareIntent(Intent shareIntent) {


        shareIntent.setType("image/jpeg");
        shareIntent.setAction(Intent.ACTION_SEND);

        shareIntent.putExtra(Intent.EXTRA_STREAM, FileUtils.getUri(this, file));


        // The hashtag string takes the week twice.
        String optionalhashtags = getString(R.string.bumpie_share_content_hashtags,
                weekInPregnancy,weekInPregnancy);
        // set the caption text
        shareIntent.putExtra(Intent.EXTRA_TEXT, optionalhashtags);

        return shareIntent;

    }

    @Override
    protected void showCantShareError() {
        AlertUtils
                .createDialog(this, getString(
                        R.string.error_bumpie_share_message), null)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base reads the extras (initVariables) before it saves the record, so weekInPregnancy
        // and memoryRecord are already set then.
        super.onCreate(savedInstanceState);
        appArea = "Bumpie";
        Analytics.trackPageView("Bumpie share", "Bumpie", "Tools");
    }
}
