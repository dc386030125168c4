/*
 * Runnable3 task that, when run, passes its stored position to one of three CallbackTarget methods
 * picked by kind.
 */
package unnamed;

public final class CallbackTask implements Runnable3 {
    public final int kind;
    public final CallbackTarget target;
    public final int position;

    public CallbackTask(CallbackTarget target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int position = this.position;
        CallbackTarget target = this.target;
        // Kind 0 goes to dispatchPrimary and kind 1 to dispatchSecondary. Every other value,
        // including negatives, goes to dispatchFallback.
        switch (kind) {
            case 0:
                target.dispatchPrimary(position);
                return;
            case 1:
                target.dispatchSecondary(position);
                return;
            default:
                target.dispatchFallback(position);
                return;
        }
    }
}
