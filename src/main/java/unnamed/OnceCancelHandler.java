/*
 * Cancellation handler that runs onCancel at most once: the field updater switches _invoked from 0
 * to 1 atomically, and only the caller that makes the switch invokes the callback, so repeated or
 * concurrent onCancelled calls do nothing more.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceCancelHandler extends JobChildNode {

    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(
            OnceCancelHandler.class,
            "_invoked$volatile"
    );
    public final ActionDispatcher onCancel;

    private volatile int _invoked$volatile;

    public OnceCancelHandler(ActionDispatcher onCancel) {
        this.onCancel = onCancel;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            onCancel.invoke(cause);
        }
    }

    @Override
    public final boolean isCompleted() {
        return true;
    }
}
