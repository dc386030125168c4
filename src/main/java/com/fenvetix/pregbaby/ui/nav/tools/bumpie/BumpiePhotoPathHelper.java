/*
 * Builds, for one pregnancy week, the fixed set of bumpie photo files. Private copies go under the
 * given files directory and are named with the active child's id and the week. Public copies go in
 * an album folder under the shared Pictures directory and are named by week only. The constructor
 * injects the application first, because the name builders read the member and string resources
 * through it, and then it computes every path once. The getters return those same File objects.
 * moveLocalTempToLocalSquare renames the temp capture into the square file, and
 * deleteLocalTempFile removes a leftover temp file.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.os.Environment;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;

import java.io.File;

import javax.inject.Inject;

public class BumpiePhotoPathHelper {

    private static final String LOCAL_SQUARE_FILENAME_SUFFIX = "sq";
    private static final String LOCAL_FLAG_FILENAME_SUFFIX = "flag";
    private static final String TEMP_FILENAME_SUFFIX = "temp";
    private static final String THUMB_FILENAME_SUFFIX = "thumb";

    /**
     * The empty suffix names the public square copy by week alone, so week 12 gives
     * bumpie_week_12.jpg, while the flag copy gives bumpie_week_12_flag.jpg.
     */
    private static final String EXTERNAL_SQUARE_FILENAME_SUFFIX = "";
    private static final String EXTERNAL_FLAG_FILENAME_SUFFIX = "_flag";

    /**
     * Example: child id 42, week 12 and suffix sq give bumpiephoto_42_week_12_sq.jpg.
     */
    private static final String LOCAL_FILENAME_FMT = "bumpiephoto_%s_week_%d_%s.jpg";  //childId, week, suffix
    /**
     * The millisecond timestamp gives each helper its own temp name, such as
     * bumpiephoto_42_week_12_temp_<millis>.jpg, so two helpers built for the same week at
     * different moments do not share a temp file.
     */
    private static final String TEMP_FILENAME_FMT = "bumpiephoto_%s_week_%d_%s_%d.jpg";  //childId, week, suffix, timestamp

    private static final String EXTERNAL_FILENAME_FMT = "bumpie_week_%d%s.jpg";        //week, suffix

    private static final String BUMPIES_PUBLIC_DIR = "/Bumpies/";

    @Inject PregBabyApplication application;

    private File localTempFile;
    private File localSquareFile;
    private File localThumbFile;
    private File localFlagFile;
    private File externalPicturesDir;
    private File externalSquareFile;
    private File externalFlagFile;

    public BumpiePhotoPathHelper(File filesDir, int week) {
        // This call must come first, because every filename builder below reads the injected
        // application field.
        PregBabyApplication.getDaggerComponent().inject(this);

        localTempFile = new File(filesDir, getTempFilename(week));
        localThumbFile = new File(filesDir, getLocalFilename(week, THUMB_FILENAME_SUFFIX));
        localSquareFile = new File(filesDir, getLocalFilename(week, LOCAL_SQUARE_FILENAME_SUFFIX));
        localFlagFile = new File(filesDir, getLocalFilename(week, LOCAL_FLAG_FILENAME_SUFFIX));

        // The folder is Pictures, then /Bumpies/, then the album name, such as
        // .../Pictures/Bumpies/<app name> <bumpie tool name>. This code only names the folder and
        // does not create it.
        externalPicturesDir =
            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + BUMPIES_PUBLIC_DIR + getBumpyAlbumName());
        externalSquareFile = new File(externalPicturesDir, getExternalFilename(week, EXTERNAL_SQUARE_FILENAME_SUFFIX));
        externalFlagFile = new File(externalPicturesDir, getExternalFilename(week, EXTERNAL_FLAG_FILENAME_SUFFIX));
    }

    private String getLocalFilename(int week, String suffix) {
        return String.format(LOCAL_FILENAME_FMT, getChildIdString(), week, suffix);
    }

    private String getTempFilename(int week) {
        return String.format(TEMP_FILENAME_FMT, getChildIdString(), week, TEMP_FILENAME_SUFFIX, System.currentTimeMillis());
    }

    private String getExternalFilename(int week, String suffix) {
        return String.format(EXTERNAL_FILENAME_FMT, week, suffix);
    }

    /**
     * Returns the active child's id as text. If there is no member or no active child, it returns
     * an empty string, which leaves the id slot of the local names blank.
     */
    private String getChildIdString() {
        MemberViewModel member = application.getMember();

        if (member != null) {
            ChildViewModel child = member.getActiveChild();
            if (child != null) {
                return String.valueOf(child.getId());
            }
        }

        return "";
    }

    /**
     * The album name joins the app name and the bumpie tool label with one space, so it changes
     * with the device's language resources.
     */
    private String getBumpyAlbumName() {
        return application.getResources().getString(R.string.app_name) + " " + application.getResources().getString(R.string.tool_item_bumpie);
    }

    public File getExternalPicturesDir() {
        return externalPicturesDir;
    }

    public File getLocalTempFile() {
        return localTempFile;
    }

    /**
     * Renames the temp capture to the square path. The File fields do not change, so
     * getLocalTempFile still returns the old, now moved path afterwards.
     */
    public void moveLocalTempToLocalSquare() {
        localTempFile.renameTo(localSquareFile);
    }

    public File getLocalSquareFile() {
        return localSquareFile;
    }

    public File getLocalThumbFile() {
        return localThumbFile;
    }

    public File getLocalFlagFile() {
        return localFlagFile;
    }

    /** The finished bumpie (the photo with its stickers and week flag) as a file URI: the local flag file. */
    public android.net.Uri getWholeBumpieUri() {
        return android.net.Uri.fromFile(localFlagFile);
    }

    /** The finished bumpie's thumbnail as a file URI: the local thumb file. */
    public android.net.Uri getThumbnailBumpieUri() {
        return android.net.Uri.fromFile(localThumbFile);
    }

    public File getExternalSquareFile() {
        return externalSquareFile;
    }

    public File getExternalFlagFile() {
        return externalFlagFile;
    }

    /**
     * Checking existence first means a call after the temp file was moved, or when it was never
     * written, does nothing.
     */
    public void deleteLocalTempFile() {
        if (localTempFile.exists()) {
            localTempFile.delete();
        }
    }
}
