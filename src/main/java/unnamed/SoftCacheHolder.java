/*
 * Holds one volatile SoftReference, which the garbage collector may clear under memory pressure.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftCacheHolder {
    public volatile SoftReference reference;
}
