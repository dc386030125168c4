package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.content.Context;
import android.os.Environment;

import com.fenvetix.photo.MediaStoreUtils;

import java.io.File;
import java.util.Locale;

/**
 * Names of the bumpie files in the app's files directory: the weekly photos (the same names
 * ToolsPhotoPathHelper gives them, week 1 being the time-lapse title frame) and the time-lapse
 * video, both keyed by the child's id.
 */
public final class BumpieFileUtils {

    private BumpieFileUtils() {
    }

    /** For example "bumpiephoto_7_week_12_flag.jpg" for week 12 of child 7. */
    public static String getPhotoFileName(int week, long childId) {
        return String.format(Locale.getDefault(), "bumpiephoto_%s_week_%d_flag.jpg", childId, week);
    }

    public static File getVideoFile(long childId, Context context) {
        return new File(context.getFilesDir(), String.format(Locale.US, "timelapse_%d.mp4", childId));
    }

    public static String getVideoPath(long childId, Context context) {
        return getVideoFile(childId, context).getAbsolutePath();
    }

    /** True when no video is left afterwards. */
    public static boolean deleteVideo(long childId, Context context) {
        File video = getVideoFile(childId, context);
        return !video.exists() || video.delete();
    }

    /** Removes the previous video, so the generator writes the new one from scratch. */
    public static void prepareTimelapse(long childId, Context context) {
        deleteVideo(childId, context);
    }

    /** Copies the child's timelapse video into the device's Movies collection, where galleries show it. */
    public static void exportVideo(long childId, Context context) {
        File video = getVideoFile(childId, context);
        if (video.exists()) {
            MediaStoreUtils.saveVideoIntoMediaStore(context, video.getAbsolutePath(),
                    new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "MyBumpieTimelapse.mp4").getAbsolutePath());
        }
    }
}
