/*
 * Resumes or cancels a player layer's task according to whether the layer is pending, and as a
 * factory returns a new ReaderUtils on each create call.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public final class LifecycleTracker implements EventSource, ResultContinuation2 {

    public static final LifecycleTracker INSTANCE = new LifecycleTracker();

    public static void processPending(ViewModelLazy viewModelLazy, PlayerLayer playerLayer) {
        if (DefaultHolder2.INSTANCE.contains(playerLayer)) {
            return;
        }
        boolean contains = ((HashSet) viewModelLazy.pending).contains(playerLayer);
        LayerTask layerTask = (LayerTask) ((HashMap) viewModelLazy.tasks).get(playerLayer);
        // A pending layer whose task is complete is left as is; in the other two cases tasks must
        // hold an entry for the layer.
        if (contains && !layerTask.isComplete()) {
            layerTask.resume(viewModelLazy);
        } else if (!contains) {
            layerTask.cancel();
        }
    }

    @Override
    public Object create() {
        return new ReaderUtils();
    }
}
