/*
 * Disposes a Timer by cancelling it on destroy. Every kind value does the same thing.
 */
package unnamed;

import java.util.Timer;

public final class TimerDisposable implements Destroyable {
    public final int kind;
    public final Timer timer;

    public TimerDisposable(Timer timer, int i) {
        this.kind = i;
        this.timer = timer;
    }

    @Override
    public final void destroy() {
        switch (this.kind) {
            case 0:
                this.timer.cancel();
                return;
            default:
                this.timer.cancel();
                return;
        }
    }
}
