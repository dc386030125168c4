/*
 * Builds the private files-directory paths for one week's bumpie photo: a temporary capture file,
 * a square image and a thumbnail, with content URIs for each. For week 12 the square file is
 * bumpiephoto_week_12_sq.jpg and the thumbnail is bumpiephoto_week_12_thumb.jpg. The temporary
 * name also carries the creation time in milliseconds, so every helper, even one for the same
 * week, gets its own temporary file. cleanup deletes only the temporary file; destroyAll also
 * deletes the square file but keeps the thumbnail.
 */
package com.fenvetix.pregnancytracker.app.tools.bumpie;

import android.app.Activity;
import android.net.Uri;

import com.fenvetix.pregbaby.util.FileUtils;

import java.io.File;

/**
 *  Utility for typical used paths for BumpiePhoto images
 *
 */
public class BumpiePhotoPathHelper {

    private enum ImgSize {
        /**
         * Each constant supplies the size suffix that the filename formats put after the week
         * number.
         */
        TEMP("temp"), SQ("sq"), THUMB("thumb");

        private String mValue;
        private ImgSize(String suffix) {
            mValue = suffix;
        }

        public String getSuffix() {
            return mValue;
        }
    }

    private static final String FILENAME_FMT = "bumpiephoto_week_%d_%s.jpg";
    /**
     * The extra %d takes System.currentTimeMillis(), which makes each temporary name unique to one
     * helper.
     */
    private static final String TEMP_FILENAME_FMT = "bumpiephoto_week_%d_%s_%d.jpg";

    private File tempFile;
    private File squareFile;
    private File thumbFile;

    private Activity mCtxt;

    public BumpiePhotoPathHelper(Activity ctxt, int week) {
        mCtxt = ctxt;
        // The timestamp is read once here, so getTempFile and getTempUri keep returning the same
        // path for the helper's lifetime.
        tempFile = new File(mCtxt.getFilesDir(), getTempFilename(week, ImgSize.TEMP));
        squareFile = new File(mCtxt.getFilesDir(), getFilename(week, ImgSize.SQ));
        thumbFile = new File(mCtxt.getFilesDir(), getFilename(week, ImgSize.THUMB));
    }

    public BumpiePhotoPathHelper(Activity ctxt, Bumpie src) {
        // Only the bumpie's week is used to build the paths.
        this(ctxt, src.getWeek());
    }

    private String getFilename(int week, ImgSize sz) {
        return String.format(FILENAME_FMT, week, sz.getSuffix());
    }

    private String getTempFilename(int week, ImgSize sz) {
        return String.format(TEMP_FILENAME_FMT, week, sz.getSuffix(), System.currentTimeMillis());
    }

    public File getTempFile() {
        return tempFile;
    }

    public File getSquareFile() {
        return squareFile;
    }

    public File getThumbFile() {
        return thumbFile;
    }

    /**
     * The content URIs of the files come from the app's file provider (FileUtils.getUri).
     */
    public Uri getTempUri() {
        return FileUtils.getUri(mCtxt, tempFile);
    }

    public Uri getThumbUri() {
        // Each call asks FileUtils for a URI; nothing is cached between calls.
        return FileUtils.getUri(mCtxt, thumbFile);
    }

    public Uri getSquareUri() {
        return FileUtils.getUri(mCtxt, squareFile);
    }

    public void destroyAll() {
        // Deletes the temporary file and the square file; the thumbnail file is kept.
        cleanup();

        if (squareFile.exists()) {
            squareFile.delete();
        }
    }

    public void cleanup() {
        // Deletes only the temporary capture, and only if it exists.
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

}
