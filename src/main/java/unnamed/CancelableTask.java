/*
 * Cancels a task at most once: the first cancel call, under this object's lock, marks it cancelled
 * and running and takes the handles, runs them outside the lock, then clears running and calls
 * notifyAll so threads waiting on this object wake.
 */
package unnamed;

public final class CancelableTask {
    public boolean cancelled;
    public CancelHandles handles;
    public boolean running;

    public final void cancel() {
        CancelHandles cancelHandles;
        synchronized (this) {
            if (this.cancelled) {
                return;
            }
            this.cancelled = true;
            this.running = true;
            cancelHandles = this.handles;
        }
        if (cancelHandles != null) {
            try {
                Runnable callback = (Runnable) cancelHandles.callback;
                CancelSignal signal = (CancelSignal) cancelHandles.signal;
                Runnable cancelAction = (Runnable) cancelHandles.cancelAction;
                // A non-null callback is run instead of the signal and cancelAction; without it
                // the signal is cancelled before cancelAction runs.
                if (callback == null) {
                    signal.cancel();
                    cancelAction.run();
                } else {
                    callback.run();
                }
            } catch (Throwable e) {
                synchronized (this) {
                    this.running = false;
                    notifyAll();
                }
                throw e;
            }
        }
        synchronized (this) {
            this.running = false;
            notifyAll();
        }
    }
}
