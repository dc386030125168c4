/*
 * Static helpers on MergeableMap: one accepts only a null key together with an empty map, and the
 * other merges one map into another, copying the target first when it is not mutable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapMerger {
    public static void validateEmptyMap(Object map, Object key) {
        MergeableMap mergeableMap = (MergeableMap) map;
        if (key == null) {
            if (!mergeableMap.isEmpty()) {
                Iterator iterator = mergeableMap.entrySet().iterator();
                if (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    entry.getKey();
                    entry.getValue();
                    throw null;
                }
            }
            return;
        }
        // A non-null key goes straight to MapFailures.fail().
        MapFailures.fail();
    }

    /**
     * Example: an immutable target {a=1} merged with {a=2, b=3} gives a mutable copy {a=2, b=3},
     * because putAll lets source values win. An empty source returns the target instance
     * unchanged.
     */
    public static MergeableMap mergeMaps(Object map, Object other) {
        MergeableMap target = (MergeableMap) map;
        AbstractMap source = (MergeableMap) other;
        if (!source.isEmpty()) {
            if (!target.isMutable) {
                target = target.mutableCopy();
            }
            target.ensureMutable();
            if (!source.isEmpty()) {
                target.putAll(source);
            }
        }
        return target;
    }
}
