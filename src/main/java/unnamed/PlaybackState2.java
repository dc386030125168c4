/*
 * Enumerates three playback states, with NONE at ordinal 0.
 */
package unnamed;

public enum PlaybackState2 {
    NONE,

    PLAY,

    RESUME
}
