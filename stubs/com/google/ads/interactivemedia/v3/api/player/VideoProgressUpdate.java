// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), which no registry here serves:
// a player's position and duration in milliseconds; VIDEO_TIME_NOT_READY while neither is known (-1).
package com.google.ads.interactivemedia.v3.api.player;

public class VideoProgressUpdate {
    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1L, -1L);

    private final long currentTimeMs;
    private final long durationMs;

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
        this.currentTimeMs = currentTimeMs;
        this.durationMs = durationMs;
    }

    public long getCurrentTimeMs() {
        return currentTimeMs;
    }

    public long getDurationMs() {
        return durationMs;
    }

    /** The position in seconds. */
    public float getCurrentTime() {
        return currentTimeMs / 1000.0f;
    }

    /** The duration in seconds. */
    public float getDuration() {
        return durationMs / 1000.0f;
    }
}
