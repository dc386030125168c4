package com.fenvetix.pregbaby.ui.nav.tools.contractiontimer;

/**
 * Value object representing a single uterine contraction.  Stores the start time and (eventually)
 * the end time.  Provides various other data points, when available.
 */
public class Contraction {

    /** The start time. */
    private long mStartTime;

    /** The end time; will be 0 if not yet ended. */
    private long mEndTime;

    /** The duration in milliseconds; will be 0 if not yet ended. */
    private long mDuration;

    public Contraction(long startTime) {
        mStartTime = startTime;
    }

    public long getDuration() {
        return mDuration;
    }

    public long getEndTime() {
        return mEndTime;
    }

    /**
     * Whole hours are dropped, so this is minutes within the hour: 3,725,000 ms is 3,725 s, 3,725
     * % 3600 = 125, and 125 / 60 = 2.
     */
    public int getDurationMinutes() {
        return (int) (mDuration / 1000)%3600/60;
    }

    /**
     * Remainder seconds after whole minutes: 125 s gives 5.
     */
    public int getDurationSeconds() {
        return (int) (mDuration / 1000)%3600%60;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public boolean isOngoing() {
        return mEndTime == 0;
    }

    /**
     * Duration is derived here only, so it stays 0 until an end time is set.
     */
    public void setEndTime(long endTime) {
        mEndTime = endTime;
        mDuration = mEndTime - mStartTime;
    }
}
