package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.player;

import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.lullaby.Lullaby;

import java.util.List;
import java.util.Random;

/**
 * Provides the lullabies to play, either in order or picked at random.
 */
public class MusicRetriever {
    final String TAG = "MusicRetriever";

    // the lullabies available for playback
    List<Lullaby> mLullabies;

    Random mRandom = new Random();
    private int mSelected = 0;

    public MusicRetriever() {
        mLullabies = Lullaby.getLullabies();
    }

    /**
     * Makes the matching lullaby the current one. An unknown id falls back to the first entry, so
     * the list must not be empty.
     */
    public Lullaby getLullaby(int resId) {
        for (int i = 0; i < mLullabies.size(); i++) {
            Lullaby l = mLullabies.get(i);
            if (l.resId == resId) {
                mSelected = i;
                return l;
            }
        }

        // if we didn't find it, default to the first one
        mSelected = 0;
        return mLullabies.get(0);
    }

    /** Returns the next item in the list of lullabies. */
    public Lullaby getNextItem() {
        // Wraps around. With 5 lullabies, index 4 moves to 0.
        mSelected = (mSelected + 1) % mLullabies.size();
        return mLullabies.get(mSelected);
    }

    /** Returns a random item other than the currently selected one. */
    public Lullaby getRandomItem() {
        int selected = mSelected;

        // try and make sure we don't select the same one again
        while (selected == mSelected) {
            selected = mRandom.nextInt(mLullabies.size());
        }

        mSelected = selected;
        return mLullabies.get(mSelected);
    }
}
