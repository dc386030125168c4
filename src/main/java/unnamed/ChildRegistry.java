/*
 * Maps int indexes to ChildEntry objects in a SparseArray; getOrCreate creates and stores an entry
 * the first time an index is used, so indexed must be set before the first call.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Set;

public final class ChildRegistry {
    public Set keys;
    public SparseArray indexed;
    public int count;

    public final ChildEntry getOrCreate(int index) {
        SparseArray indexed = this.indexed;

        ChildEntry child = (ChildEntry) indexed.get(index);

        if (child == null) {
            child = new ChildEntry();
            indexed.put(index, child);
        }

        return child;
    }
}
