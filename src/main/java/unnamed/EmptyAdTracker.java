/*
 * A LifecycleListener that tracks nothing. Each of the five callbacks logs a new
 * AdTrackerException under the AdTrackerEmpty tag, named after a tracking action, so every call is
 * recorded with the stack of its caller. One shared instance is created in the static block.
 */
package unnamed;

import com.fenvetix.advertisement.tracking.AdTrackerException;

import org.jetbrains.annotations.NotNull;

public final class EmptyAdTracker implements LifecycleListener {
    @Override
    public final void onCreate(@NotNull AdItem ad) {
        // onCreate is logged as trackAdReceived; the other callbacks map in turn to impression,
        // click, request and failed.
        Throwable t = (new AdTrackerException("trackAdReceived")).fillInStackTrace();
        Logger2.d("AdTrackerEmpty", t);
    }

    @Override
    public final void onStart(@NotNull AdItem ad) {
        Throwable t = (new AdTrackerException("trackAdImpression")).fillInStackTrace();
        Logger2.d("AdTrackerEmpty", t);
    }

    @Override
    public final void onResume(@NotNull AdItem ad) {
        Throwable t = (new AdTrackerException("trackAdClick")).fillInStackTrace();
        Logger2.d("AdTrackerEmpty", t);
    }

    @Override
    public final void onPause(@NotNull AdItem ad) {
        Throwable t = (new AdTrackerException("trackAdRequest")).fillInStackTrace();
        Logger2.d("AdTrackerEmpty", t);
    }

    @Override
    public final void onStop(@NotNull AdItem ad) {
        Throwable t = (new AdTrackerException("trackAdFailed")).fillInStackTrace();
        Logger2.d("AdTrackerEmpty", t);
    }

    public static final EmptyAdTracker INSTANCE;

    static {
        EmptyAdTracker instance = new EmptyAdTracker();
        INSTANCE = instance;
    }
}
