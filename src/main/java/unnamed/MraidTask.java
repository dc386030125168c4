/*
 * Wraps a DTBAdMRAIDController as a Runnable that calls the static DTBAdMRAIDController.a for kind
 * 0 and DTBAdMRAIDController.c for every other kind, so either call can be passed wherever a
 * Runnable is accepted.
 */
package unnamed;

import com.amazon.device.ads.DTBAdMRAIDController;

public final class MraidTask implements Runnable {
    public final int kind;
    public final DTBAdMRAIDController controller;

    public MraidTask(DTBAdMRAIDController dTBAdMRAIDController, int kind) {
        this.kind = kind;
        this.controller = dTBAdMRAIDController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DTBAdMRAIDController.a(this.controller);
                return;
            default:
                DTBAdMRAIDController.c(this.controller);
                return;
        }
    }
}
