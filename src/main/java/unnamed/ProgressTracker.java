/*
 * Base for a media progress source holding a provider id, label, status, listener and timer;
 * subclasses report position and duration.
 */
package unnamed;

public abstract class ProgressTracker implements SubtitleProvider {
    public String providerId;
    public String label;
    public int status;
    public final ListenerHolder listener;
    public final TimerHolder timer;

    public ProgressTracker(ListenerHolder progressListener, TimerHolder timer) {

        this.listener = progressListener;
        this.timer = timer;
    }

    /**
     * Requires this to be a MediaProgressTracker; under its lock the player position, or 0 with no
     * player, is divided by 1000, so 2500 gives 2.5.
     */
    public final float getPositionSeconds() {
        MediaProgressTracker tracker = (MediaProgressTracker) this;
        long currentPosition;
        synchronized (tracker) {
            PlayerHandle playerHandle = tracker.playerHandle;
            if (playerHandle != null) {
                currentPosition = ((PlayerWrapper) playerHandle).player.getCurrentPosition();
            } else {
                currentPosition = 0L;
            }
        }
        return currentPosition / 1000.0f;
    }

    @Override
    public final String getProviderId() {
        return providerId;
    }

    public abstract long getPosition();

    public abstract long getDuration();

}
