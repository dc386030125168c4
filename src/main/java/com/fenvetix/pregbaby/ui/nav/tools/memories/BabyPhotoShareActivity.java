/*
 * Share screen for a newly edited memory photo, built on ShareActivity. It shows the photo and
 * caption, saves a memory record, and prepares intents for the default, email, Facebook and
 * Instagram targets. The child's age in months is read in setThumbnail and feeds the record, the
 * share text and the hashtags, so they use 0 if it has not been read yet. The file, binding, uuid
 * and openGallery fields come from the base class, and the photo path arrives in the
 * "internal_path" extra.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.ui.common.ShareActivity;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryRecord;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.PhotoType;
import com.fenvetix.pregbaby.util.AlertUtils;
import com.fenvetix.pregbaby.util.FileUtils;
import com.fenvetix.pregbaby.util.PregBabyPicasso;
import unnamed.TimeUtils;
import com.fenvetix.pregnancytracker.R;

import java.util.UUID;

@TrackPageView("Memories | Share")
public class BabyPhotoShareActivity extends ShareActivity {

    private int month;

    /**
     * The file path and the gallery flag travel as extras; saveBumpieMemoryToDb reads "internal_path"
     * back.
     */
    public static Intent createIntent(Context context, boolean openGallery, String filePath) {
        Intent intent = new Intent(context, BabyPhotoShareActivity.class);
        intent.putExtra("internal_path", filePath);
        intent.putExtra("openGallery", openGallery);
        return intent;
    }

    @Override
    protected void setThumbnail() {
        // month stays 0 without an active child, which later selects the newborn hashtag.
        if (mApplication.hasActiveChild()) {
            month = mApplication.getMember().getPrimaryChild().getAgeInMonths();
        }
        loadPhoto();
        setCaption();
        setDoneButtonBackground(R.drawable.blue_corners_button_selector);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appArea = "Memories";
    }

    @Override
    public void onDoneClicked() {
        // Done reopens the gallery only when launched with openGallery true; the gallery's own
        // edit flow passes false.
        if (openGallery) {
            startActivity(BabyPhotoListActivity.getLaunchIntent(this));
        }
    }

    @Override
    protected void saveBumpieMemoryToDb() {
        long now = TimeUtils.now();
        // A fresh uuid is stored even when there is no primary child and the method returns
        // without saving.
        uuid = UUID.randomUUID().toString();
        if (mApplication.getMember().getPrimaryChild() == null) {
            return;
        }
        // The record takes the photo path from the launch extra and the month read in
        // setThumbnail. The current time fills the last two arguments.
        BumpieMemoryRecord record = new BumpieMemoryRecord(uuid, mApplication.getMember().getGlobalId(),
                mApplication.getMember().getPrimaryChild().getId(),
                mApplication.getMember().getBcMemberId(),
                getIntent().getExtras().getString("internal_path"),
                month,
                0,
                PhotoType.MEMORY.getValue(),
                "",
                "",
                now,
                now);

        bumpieMemoryViewModel.addBumpieMemory(record);
    }

    @Override
    protected void setCaption() {
        binding.thumbnailCaption.setText(getString(R.string.milestone_share_caption));
    }

    private void loadPhoto() {
        // Nothing is loaded when file is null or missing on disk, which leaves the thumbnail
        // empty.
        if(file!=null && file.exists()) {
            PregBabyPicasso.get(this)
                    .load(file)
                    .into(binding.thumbnail);
        }
    }

    @Override
    protected Intent setupDefaultShareIntent(Intent shareIntent) {
        shareIntent.setType("image/jpeg");
        shareIntent.setAction(Intent.ACTION_SEND);
        // setFlags replaces any flags the intent already had, leaving only the read grant.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileUtils.getUri(this, file));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.milestone_share_content, month));
        return shareIntent;
    }

    @Override
    protected Intent setupEmailShareIntent(Intent emailIntent) {
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setAction(Intent.ACTION_SENDTO);
        emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.milestone_share_content, month)); // body text
        // Every activity that can handle the mailto intent is granted read access to the photo's
        // URI. The 1 passed here is the value of FLAG_GRANT_READ_URI_PERMISSION.
        for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY)) {
            grantUriPermission(resolveInfo.activityInfo.packageName, FileUtils.getUri(this, file), 1);
        }
        emailIntent.putExtra(Intent.EXTRA_STREAM, FileUtils.getUri(this, file));
        emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.milestone_share_content, month)); // body text
        return emailIntent;
    }

    @Override
    protected Intent setupFacebookShareIntent(Intent finalTwitterIntent) {
        finalTwitterIntent.setType("image/jpeg");
        finalTwitterIntent.setAction(Intent.ACTION_SEND);
        finalTwitterIntent.putExtra(Intent.EXTRA_STREAM, FileUtils.getUri(this, file));
        // The Facebook and Instagram intents get the hashtag text instead of the month sentence
        // used by the default and email intents.
        finalTwitterIntent.putExtra(Intent.EXTRA_TEXT, getHashtags());
        return finalTwitterIntent;
    }

    @Override
    protected Intent setupInstagramShareIntent(Intent messageIntent) {
        messageIntent.setType("image/jpeg");
        messageIntent.setAction(Intent.ACTION_SEND);
        messageIntent.putExtra(Intent.EXTRA_STREAM, FileUtils.getUri(this, file));
        messageIntent.putExtra(Intent.EXTRA_TEXT, getHashtags());
        return messageIntent;
    }

    @Override
    protected void showCantShareError() {
        AlertUtils.createDialog(this, getString(R.string.milestone_share_error), null).show();
    }

    private String getHashtags() {
        return getString(R.string.share_hashtags) + " " + getMonthHashtag(month);
    }

    /**
     * Month 0 gives the newborn tag, and months 1 to 11 give the numbered tag, so month 5 is
     * formatted with 5. Twelve or more gives the plus tag, which is always formatted with 12, so
     * month 20 also reads 12.
     */
    private String getMonthHashtag(int month) {
        if (month == 0) {
            return getString(R.string.milestone_newborn_hashtag);
        } else if (month >= 12) {
            return getString(R.string.months_milestone_plus_hashtag, 12);
        } else {
            return getString(R.string.months_milestone_hashtag, month);

        }
    }
}
