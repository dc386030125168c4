/*
 * Share screen for the finished time-lapse video, built on the ShareActivity hooks. initVariables
 * points the inherited file at the primary child's video file, or finishes without an active
 * child. The thumbnail comes from the saved title thumbnail or, failing that, from the first
 * bumpie photo found. Every share intent carries a content URI for the video and a share text. The
 * email version grants read access to each app that can handle it, and the Instagram version uses
 * the hashtag text. Nothing is written to the database, and done is a no-op.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.fenvetix.analytics.Analytics;
import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.ui.common.ShareActivity;
import com.fenvetix.pregbaby.util.AlertUtils;
import com.fenvetix.pregbaby.util.FileUtils;
import com.fenvetix.pregnancytracker.R;

import java.io.File;
import java.util.List;

@TrackPageView("Bumpie | Share Video")
public class VideoShareActivity extends ShareActivity {

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, VideoShareActivity.class);
    }

    /**
     * Decodes the first existing photo from week 3 to 41 of the primary child. It returns null
     * without an active child or when no photo exists.
     */
    private Bitmap loadFallbackThumbnail() {
        if (!mApplication.hasActiveChild()) return null;

        long profileId = mApplication.getMember().getPrimaryChild().getId();
        for (int i = 3; i <= 41; i++) {
            File file = new File(getFilesDir(), BumpieFileUtils.getPhotoFileName(i, profileId));
            if (file.exists()) {
                return BitmapFactory.decodeFile(file.getAbsolutePath());
            }
        }

        return null;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        if (mApplication.hasActiveChild()) {
            // This is the same file TimeLapseActivity deletes before a new build.
            file = BumpieFileUtils.getVideoFile(mApplication.getMember().getPrimaryChild().getId(), getApplicationContext());
        } else {
            finish();
        }
    }

    /** The video is already stored; nothing is saved. */
    @Override
    protected void saveBumpieMemoryToDb() {
    }

    @Override
    protected void setCaption() {
        binding.thumbnailCaption.setText(R.string.bumpie_video_share_thumbnail_caption);
    }

    @Override
    protected void setThumbnail() {
        Bitmap b;

        // Uses -1 without an active child, giving the name timelapse_-1_thumbnail.jpg.
        long profileId = mApplication.hasActiveChild() ? mApplication.getMember().getPrimaryChild().getId() : -1L;
        File file = new File(getFilesDir(), String.format("timelapse_%s_thumbnail.jpg", profileId));
        if (file.exists()) {
            b = BitmapFactory.decodeFile(file.getAbsolutePath());
        } else {
            b = loadFallbackThumbnail();
        }
        // If neither source gives a bitmap, the thumbnail view is left unchanged.
        if (b != null) {
            binding.thumbnail.setImageBitmap(b);
        }
    }

    @Override
    public Intent setupDefaultShareIntent(Intent share) {
        share.setType("video/*");
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, FileUtils.getUri(this, file));
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.bumpie_video_share_content));
        return share;
    }

    @Override
    public Intent setupEmailShareIntent(Intent share) {
        // ACTION_SENDTO with a mailto URI limits the choices to email apps. setFlags replaces any
        // flags the intent already had.
        share.setData(Uri.parse("mailto:"));
        share.setAction(Intent.ACTION_SENDTO);
        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // grant read access to every app that can handle the e-mail intent
        List<ResolveInfo> resInfoList =
                getPackageManager()
                        .queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        // The query runs after the data and action are set, so only apps that can handle the
        // mailto intent get access.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, FileUtils.getUri(this, file),
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        share.putExtra(Intent.EXTRA_STREAM, FileUtils.getUri(this, file));
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.bumpie_video_share_content));
        return share;
    }

    @Override
    public Intent setupFacebookShareIntent(Intent share) {
        share.setType("video/*");
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, FileUtils.getUri(this, file));
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.bumpie_video_share_content));
        return share;
    }

    @Override
    public Intent setupInstagramShareIntent(Intent share) {
        share.setType("video/*");
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, FileUtils.getUri(this, file));
        // Same as the default intent except for the text, which includes hashtags.
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.bumpie_video_share_content_hashtags));
        return share;
    }

    @Override
    protected void onDoneClicked() {
    }

    @Override
    public void showCantShareError() {
        AlertUtils.createDialog(this,
                getString(R.string.error_bumpie_video_share_message),
                null).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Labels this share flow for the inherited ShareActivity logic.
        appArea = "Bumpie video";
        // Fires on every onCreate, including when the activity is recreated.
        Analytics.trackEvent("Bumpie share video", "Bumpie", "Tools");
    }
}
