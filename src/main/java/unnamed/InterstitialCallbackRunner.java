/*
 * Runs one fixed static callback on a DTBAdMRAIDInterstitialController, chosen by an operation
 * code given at construction, so the same instance runs the same callback every time it is run.
 */
package unnamed;

import com.amazon.device.ads.DTBAdMRAIDInterstitialController;

/** Runnable that invokes one of the interstitial controller's callbacks, selected by operation. */
public final class InterstitialCallbackRunner implements Runnable {

    public final DTBAdMRAIDInterstitialController controller;
    public final int operation;

    public InterstitialCallbackRunner(
            DTBAdMRAIDInterstitialController controller,
            final int operation
    ) {
        this.operation = operation;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Codes 0 to 6 each map to their own callback; any other value, including negatives or 7
        // and above, falls to the default branch, so an unknown code still runs g rather than
        // nothing.
        switch (operation) {
            case 0:
                DTBAdMRAIDInterstitialController.k(controller);
                return;
            case 1:
                DTBAdMRAIDInterstitialController.i(controller);
                return;
            case 2:
                DTBAdMRAIDInterstitialController.j(controller);
                return;
            case 3:
                DTBAdMRAIDInterstitialController.e(controller);
                return;
            case 4:
                DTBAdMRAIDInterstitialController.h(controller);
                return;
            case 5:
                DTBAdMRAIDInterstitialController.l(controller);
                return;
            case 6:
                DTBAdMRAIDInterstitialController.f(controller);
                return;
            default:
                DTBAdMRAIDInterstitialController.g(controller);
        }
    }
}
