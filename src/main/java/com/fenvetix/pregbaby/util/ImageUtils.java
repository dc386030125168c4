package com.fenvetix.pregbaby.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.R;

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
}
