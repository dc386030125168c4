/*
 * Weak reference to an object with a settable boolean flag beside it.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class FlaggedWeakReference extends WeakReference {
    public boolean flagged;

    public FlaggedWeakReference(Object obj) {
        super(obj);
    }
}
