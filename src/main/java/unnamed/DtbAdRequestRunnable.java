/*
 * Runs one of two static DTBAdRequest calls on the stored request when executed. A kind of 0 calls
 * DTBAdRequest.a, and every other kind, such as 1 or -1, calls DTBAdRequest.c.
 */
package unnamed;

import com.amazon.device.ads.DTBAdRequest;

public final class DtbAdRequestRunnable implements Runnable {
    public final DTBAdRequest request;
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        DTBAdRequest request = this.request;
        switch (i) {
            case 0:
                DTBAdRequest.a(request);
                return;
            default:
                DTBAdRequest.c(request);
                return;
        }
    }

    public DtbAdRequestRunnable(DTBAdRequest request, int i) {
        this.kind = i;
        this.request = request;
    }
}
