package unnamed;

/**
 * Told when the app's process comes to the foreground or leaves it (ForegroundTracker3's process kind
 * notifies the listener it holds, on each change once started).
 */
public interface ProcessForegroundListener {
    void onForegroundChanged(boolean isForeground);
}
