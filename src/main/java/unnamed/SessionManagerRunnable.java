/*
 * Defers one of five static DtbOmSdkSessionManager calls, chosen by an action code fixed at
 * construction, so that it can run later as a Runnable.
 */
package unnamed;

import com.amazon.device.ads.DtbOmSdkSessionManager;

public final class SessionManagerRunnable implements Runnable {
    public final int action;
    public final DtbOmSdkSessionManager manager;

    public SessionManagerRunnable(DtbOmSdkSessionManager manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int action = this.action;
        DtbOmSdkSessionManager manager = this.manager;

        // Codes 0 to 3 each select their own call. Every other value, negatives included, runs the
        // default.
        switch (action) {
            case 0: DtbOmSdkSessionManager.h(manager); break;
            case 1: DtbOmSdkSessionManager.e(manager); break;
            case 2: DtbOmSdkSessionManager.a(manager); break;
            case 3: DtbOmSdkSessionManager.b(manager); break;
            default: DtbOmSdkSessionManager.g(manager); break;
        }
    }
}
