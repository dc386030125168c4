/*
 * Holds a target and a kind, and when run calls notifyPrimary on the target for kind 0 and
 * notifySecondary for every other kind, so one class serves for either callback.
 */
package unnamed;

public final class KindedRunnable implements Callback3 {
    public final int kind;
    public final CallbackTarget target;

    public KindedRunnable(CallbackTarget target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CallbackTarget target = this.target;
        switch (kind) {
            case 0:
                target.notifyPrimary();
                return;
            default:
                target.notifySecondary();
                return;
        }
    }
}
