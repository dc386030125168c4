/*
 * Bridges a bid-token listener to a suspended continuation: a collected token resumes it with the
 * token, and an error is logged and resumes it with a failure holding a NETWORK_ERROR NimbusError.
 * Both paths check isActive first, so an inactive continuation is not resumed again.
 */
package unnamed;

import com.adsbynimbus.NimbusError;

import kotlin.Result;

public final class BidTokenCallback implements BidTokenListener {

    public final ResumableContinuation continuation;

    public BidTokenCallback(ResumableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onBidTokenCollected(String token) {
        if (this.continuation.isActive()) {
            Result.Companion companion = Result.Companion;
            this.continuation.resumeWith(token);
        }
    }

    @Override
    public final void onBidTokenError(String message) {
        AdLogger.log("VungleAds.getBiddingToken() returned error ".concat(message));
        if (this.continuation.isActive()) {
            Result.Companion companion = Result.Companion;
            this.continuation.resumeWith(new Result.Failure(new NimbusError(NimbusError.a.NETWORK_ERROR, message, null)));
        }
    }
}
