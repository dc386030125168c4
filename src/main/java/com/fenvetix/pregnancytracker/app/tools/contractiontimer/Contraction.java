/*
 * Models one timed contraction as start and end times in epoch milliseconds. It caches the
 * duration, which is recomputed when an end time is supplied.
 */
package com.fenvetix.pregnancytracker.app.tools.contractiontimer;

public class Contraction
{
    private long mStartTime = 0;
    private long mEndTime = 0;
    /**
     * Stays 0 until an end time is given. setStartTime does not refresh it, so set the start
     * before the end.
     */
    private long mDuration;

    public Contraction(long startTime)
    {
        mStartTime = startTime;
    }

    public Contraction(long startTime, long endTime)
    {
        mStartTime = startTime;
        mEndTime = endTime;

        mDuration = mEndTime - mStartTime;
    }

    public long getDuration()
    {
        return mDuration;
    }

    public int getHours()
    {
        // The cast applies to the whole seconds. For example, 3725000 ms is 3725 s, which gives 1
        // hour here, 2 minutes and 5 seconds.
        return (int)(mDuration/1000)/3600;
    }

    public int getMinutes()
    {
        return (int)(mDuration/1000)%3600/60;
    }

    public int getSeconds()
    {
        return (int)(mDuration/1000)%3600%60;
    }

    public long getStartTime()
    {
        return mStartTime;
    }

    public void setStartTime(long startTime)
    {
        this.mStartTime = startTime;
    }

    public long getEndTime()
    {
        return mEndTime;
    }

    public void setEndTime(long endTime)
    {
        this.mEndTime = endTime;

        mDuration = mEndTime - mStartTime;
    }

    public boolean isFinished()
    {
        // An end time of 0 marks a contraction still in progress.
        return mEndTime != 0;
    }
}
