package unnamed;

/**
 * Callback taking a long timestamp together with a ParsableByteArray payload.
 */
public interface TimedCallback {
    void onTimestamp(long timeUs, ParsableByteArray data);
}
