/*
 * Holds one process-wide LinkedHashSet, which keeps insertion order and drops duplicates; the set
 * is not synchronized.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class PendingRegistry {
    public static final LinkedHashSet items = new LinkedHashSet();
}
