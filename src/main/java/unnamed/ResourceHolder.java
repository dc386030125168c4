/*
 * Groups four containers that start empty: two LongKeyedMap caches, an int-keyed SparseArray and a
 * long-keyed LongSparseArray.
 */
package unnamed;

import android.util.SparseArray;

public final class ResourceHolder {
    public final LongKeyedMap firstCache = new LongKeyedMap(0);
    public final SparseArray viewsById = new SparseArray();
    public final androidx.collection.LongSparseArray holder = new androidx.collection.LongSparseArray();
    public final LongKeyedMap secondCache = new LongKeyedMap(0);
}
