// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3), which no registry here serves:
// the player side that tells the SDK how far the content has played, for ad rules to time their breaks.
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {

    /** The content's current position and duration, or VideoProgressUpdate.VIDEO_TIME_NOT_READY. */
    VideoProgressUpdate getContentProgress();
}
