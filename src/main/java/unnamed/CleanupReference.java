/*
 * Weak reference that also keeps a strong link to the ImageTargetBase owning it. It is enqueued on
 * the given queue once its referent is cleared.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class CleanupReference
    extends WeakReference
{

    public final ImageTargetBase owner;

    public CleanupReference(ImageTargetBase thumbnailtargetbase, Object obj, ReferenceQueue referencequeue)
    {
        super(obj, referencequeue);
        owner = thumbnailtargetbase;
    }
}
