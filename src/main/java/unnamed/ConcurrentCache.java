/*
 * Holds one ConcurrentHashMap, created at class initialization and shared through the static
 * field.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrentCache {
    public static final ConcurrentHashMap cache;

    static {
        ConcurrentHashMap map = new ConcurrentHashMap<>();
        cache = map;
    }
}
