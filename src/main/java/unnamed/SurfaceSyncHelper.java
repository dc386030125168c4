/*
 * Wraps a SurfaceSyncGroup around a SurfaceView's root surface control: attachSync opens the
 * group, adds the root, runs the callback and queues a transaction for the next draw. finishSync
 * then marks the group ready, so it must follow attachSync for the sync to complete.
 */
package unnamed;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

public final class SurfaceSyncHelper {
    public SurfaceSyncGroup syncGroup;

    public static void attachSync(SurfaceSyncHelper helper, SurfaceView src, RunnableDispatch run) {
        AttachedSurfaceControl rootControl = src.getRootSurfaceControl();
        // Without a root surface control no group is created and run is not called.
        if (rootControl == null) {
            return;
        }
        helper.syncGroup = new SurfaceSyncGroup("exo-sync-b-334901521");
        // The result of adding the root is passed to checkState.
        boolean added = helper.syncGroup.add(rootControl, new SyncCallback(3));
        AppUtils4.checkState(added);
        // The callback runs while the group is open, before the transaction is queued on the next
        // draw.
        run.run();
        rootControl.applyTransactionOnDraw(new SurfaceControl.Transaction());
    }

    public final void finishSync() {
        SurfaceSyncGroup group = this.syncGroup;
        // Clearing the field makes a second call do nothing.
        if (group != null) {
            group.markSyncReady();
            this.syncGroup = null;
        }
    }
}
