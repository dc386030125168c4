/*
 * LruCache that weighs each value by its RotatedBitmap rotation field, so maxSize bounds their
 * sum.
 */
package unnamed;

import android.util.LruCache;

public final class WeightedLruCache extends LruCache {

    @Override // android.util.LruCache
    public final int sizeOf(Object obj, Object obj2) {
        return ((RotatedBitmap) obj2).rotation;
    }

    public WeightedLruCache(int i) {
        super(i);
    }
}
