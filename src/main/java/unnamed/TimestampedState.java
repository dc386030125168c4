/*
 * Immutable record of a timestamp, an enabled flag and an attempt count, all fixed at
 * construction.
 */
package unnamed;

public final class TimestampedState {

    public final long timestamp;
    public final boolean enabled;
    public final int attempts;

    public TimestampedState(long timestamp, boolean enabled, int attempts) {
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.attempts = attempts;
    }
}
