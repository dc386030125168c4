package com.fenvetix.pregbaby.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.R;

import java.io.IOException;
import java.util.Locale;

public class ImageUtils {
    /**
     * Get low res calendar card image url for the given image id, sized to the screen width
     */
    @Nullable
    public static String getLowResCalendarCardImageUrl(Context context, String imagetId) {
        // Width buckets are: under 480 px gives 320, 480–719 gives 480, and 720 or more gives 720.
        // The format string takes the id first, then the width.
        if (!TextUtils.isEmpty(imagetId)) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            int width = 480;
            if (screenWidth >= 720) {
                width = 720;
            } else if (screenWidth < 480) {
                width = 320;
            }
            String imageUrl = context.getResources().getString(R.string.calendar_card_image_url);
            return String.format(Locale.ENGLISH, imageUrl, imagetId, width);
        }
        return null;
    }

    /**
     * Shrinks so the shorter edge equals target and keeps the aspect ratio. It never enlarges,
     * e.g. 1000x2000 with target 500 gives 500x1000. When no scaling is needed the source itself
     * is returned and is not recycled, even if recycleSource is true.
     */
    public static Bitmap scaleMin(Bitmap source, int target, boolean recycleSource) {
        float aspectRatio = (float) source.getWidth() / (float) source.getHeight();

        // Scale the image so the shortest edge has a fixed length
        int width = source.getWidth();
        int height = source.getHeight();
        boolean needScale;
        if (width <= height && width > target) {
            width = target;
            height = (int) (((float) 1 / aspectRatio) * target);
            needScale = true;
        } else if (height <= width && height > target) {
            height = target;
            width = (int) (aspectRatio * target);
            needScale = true;
        } else {
            needScale = false;
        }

        if (needScale) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, width, height, false);
            if (recycleSource)
                source.recycle();
            return scaledBitmap;
        }
        return source;
    }

    /** The longer edge of a thumbnail, as the bumpie and memory records keep them (MAX_THUMB_DIM). */
    private static final int THUMB_DIM = 200;

    /**
     * The clockwise rotation, in degrees (0, 90, 180 or 270), that the image file's EXIF
     * orientation asks for; 0 when the file has none or cannot be read.
     */
    public static int getRotationInDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * The bitmap turned clockwise by degrees; with 0 the source itself. A new bitmap replaces the
     * source, which is recycled when recycleSource is true.
     */
    public static Bitmap rotateIfNecessary(Bitmap source, int degrees, boolean recycleSource) {
        if (degrees % 360 == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (recycleSource && rotated != source) {
            source.recycle();
        }
        return rotated;
    }

    /**
     * A new thumbnail of the bitmap: its longer edge THUMB_DIM pixels (never enlarged), aspect
     * ratio kept. The source is left as it is.
     */
    public static Bitmap createThumbnailScaledBitmap(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        float scale = Math.min(1f, (float) THUMB_DIM / Math.max(width, height));
        int thumbWidth = Math.max(1, Math.round(width * scale));
        int thumbHeight = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(source, thumbWidth, thumbHeight, true);
    }
}
