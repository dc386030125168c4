/*
 * Sets the holder's done flag under its lock, then notifies.
 */
package unnamed;

public final class FlagNotifier {
    public final LockableHolder target;

    public FlagNotifier(LockableHolder target) {
        this.target = target;
    }

    public final void markDoneAndNotify() {
        LockableHolder holder = this.target;
        synchronized (holder) {
            holder.done = true;
        }

        // Runs after the synchronized block ends, so notifyDone is called without holding the
        // holder's monitor.
        target.notifyDone();
    }
}
