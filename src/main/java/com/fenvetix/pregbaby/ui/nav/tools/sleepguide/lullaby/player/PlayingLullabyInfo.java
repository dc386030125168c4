/*
 * Plain mutable snapshot of the current lullaby playback: position, duration, play and shuffle
 * flags, play-time limit and title resource.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.player;

public class PlayingLullabyInfo {
    public int minutesToPlay;
    public int currentPosition;
    public int duration;
    public boolean isPlaying;
    public boolean isShuffleOn;
    public int titleRes;
}
