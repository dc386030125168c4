/*
 * Pairs a Bitmap with an integer rotation, both fixed at construction.
 */
package unnamed;

import android.graphics.Bitmap;

public final class RotatedBitmap {
    public final Bitmap bitmap;
    public final int rotation;

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
