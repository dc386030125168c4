package com.fenvetix.pregnancytracker.app.tools.bumpie;

import android.app.Activity;
import android.net.Uri;

import com.fenvetix.calendarapp.app.PhotoFileProvider;

import java.io.File;

/**
 *  Utility for typical used paths for BumpiePhoto images
 *
 */
public class BumpiePhotoPathHelper {

    private enum ImgSize {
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
     * Temp names add the creation time in milliseconds, so week 12 gives
     * bumpiephoto_week_12_temp_<millis>.jpg. Each helper gets its own temp file, while square and
     * thumb names stay fixed per week.
     */
    private static final String TEMP_FILENAME_FMT = "bumpiephoto_week_%d_%s_%d.jpg";

    private File tempFile;
    private File squareFile;
    private File thumbFile;

    private Activity mCtxt;

    /**
     * All three files sit in the app's internal files directory, and the temp name is fixed when
     * the helper is built.
     */
    public BumpiePhotoPathHelper(Activity ctxt, int week) {
        mCtxt = ctxt;
        tempFile = new File(mCtxt.getFilesDir(), getTempFilename(week, ImgSize.TEMP));
        squareFile = new File(mCtxt.getFilesDir(), getFilename(week, ImgSize.SQ));
        thumbFile = new File(mCtxt.getFilesDir(), getFilename(week, ImgSize.THUMB));
    }

    public BumpiePhotoPathHelper(Activity ctxt, Bumpie src) {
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
     * The URI carries only the file name, under the PhotoFileProvider authority.
     */
    public Uri getTempUri() {
        return Uri.parse("content://" + PhotoFileProvider.getAuthority(mCtxt) + "/" + tempFile.getName());
    }

    public Uri getThumbUri() {
        return Uri.parse("content://" + PhotoFileProvider.getAuthority(mCtxt) + "/" + thumbFile.getName());
    }

    public Uri getSquareUri() {
        return Uri.parse("content://" + PhotoFileProvider.getAuthority(mCtxt) + "/" + squareFile.getName());
    }

    /**
     * Deletes the temp and square files and leaves the thumb file in place.
     */
    public void destroyAll() {
        cleanup();

        if (squareFile.exists()) {
            squareFile.delete();
        }
    }

    public void cleanup() {
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

}
