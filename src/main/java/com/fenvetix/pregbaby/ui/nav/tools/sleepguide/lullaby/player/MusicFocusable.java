package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.player;

/** Represents something that can react to audio focus events. */

public interface MusicFocusable {
    /** Signals that audio focus was gained. */
    public void onGainedAudioFocus();

    /** Signals that audio focus was lost. If shouldDuck is true, you can keep
     *  playing at a low volume ("ducking"), otherwise you need to stop
     *  playback. */
    public void onLostAudioFocus(boolean shouldDuck);
}
