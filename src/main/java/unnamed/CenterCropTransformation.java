/*
 * Glide transformation that scales a bitmap to cover the requested size and crops the overflow
 * evenly from both sides. The chosen scale fills the tighter dimension exactly. Instances all
 * compare equal and share one cache-key identity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class CenterCropTransformation extends BitmapTransformation
{

    /**
     * These bytes are the only input to the disk cache key, so cached results from this
     * transformation are keyed apart from other transformations.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(DigestKey.UTF_8);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest)
    {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
    {
        Paint paint = TransformUtils.DEFAULT_PAINT;
        // A bitmap already at the target size is returned as is, without a pooled copy.
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight)
        {
            return toTransform;
        }
        Matrix matrix = new Matrix();
        // Comparing w*outH with h*outW compares aspect ratios without division.
        int widthByHeight = toTransform.getWidth() * outHeight;
        int heightByWidth = toTransform.getHeight() * outWidth;
        float dx = 0.0F;
        float scale;
        float dy;
        // Example: a 200x100 source into 100x100 gives 20000 > 10000. The scale is 100/100 = 1.0
        // and dx = (100 - 200) * 0.5 = -50, so 50 px are cut from each side.
        if (widthByHeight > heightByWidth)
        {
            scale = (float) outHeight / toTransform.getHeight();
            dx = (outWidth - toTransform.getWidth() * scale) * 0.5F;
            dy = 0.0F;
        } else
        {
            scale = (float) outWidth / toTransform.getWidth();
            dy = (outHeight - toTransform.getHeight() * scale) * 0.5F;
        }
        matrix.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds each offset to the nearest pixel, so the crop
        // lands on whole pixels.
        matrix.postTranslate((int) (dx + 0.5F), (int) (dy + 0.5F));
        // The output keeps the source's config, or falls back to ARGB_8888 when getConfig()
        // returns null.
        Bitmap result = pool.w(outWidth, outHeight, toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        result.setHasAlpha(toTransform.hasAlpha());
        TransformUtils.applyMatrix(toTransform, result, matrix);
        return result;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof CenterCropTransformation;
    }

    @Override
    public int hashCode()
    {
        // Matches equals, where any CenterCropTransformation equals any other, so every instance
        // must share one hash.
        return -599754482;
    }
}
