/*
 * An array map that caches its hashCode. Every mutating method it overrides resets the cache to 0
 * before delegating.
 */
package unnamed;

public final class HashCachingMap extends ArrayMapBase {

    public int cachedHash;

    public HashCachingMap(int capacity) {
        super(capacity);
    }

    @Override
    public final void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public final void putAll(ArraySetStorage map) {
        cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed, so a map whose real hash is 0 recomputes it on every call.
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }

    @Override
    public final Object removeAt(int index) {
        cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public final Object setValueAt(int index, Object object) {
        cachedHash = 0;
        return super.setValueAt(index, object);
    }

    @Override
    public final Object put(Object key, Object value) {
        cachedHash = 0;
        return super.put(key, value);
    }
}
