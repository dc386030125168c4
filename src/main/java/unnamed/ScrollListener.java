/*
 * Receives scroll callbacks, one when a limit is reached and one for progress.
 */
package unnamed;

public interface ScrollListener {
    void onScrollLimit(int height, int state, int viewStart, boolean limitReached);

    void onScrollProgress(int height, int state, int viewStart, int viewInView);
}
