/*
 * Repeating tick that turns elapsed milliseconds into hours, minutes and seconds and sends them to
 * the contraction timer activity every 200 ms through the given Handler. It keeps two readings:
 * the running contraction, measured from mStart, and time since the last contraction, measured
 * from mSinceStart. Each reading is shown only while its flag is on. The activity is held through
 * a WeakReference, and an update is skipped once it has been collected. cleanUp clears the handler
 * and activity, and setup attaches new ones.
 */
package com.fenvetix.pregbaby.ui.nav.tools.contractiontimer;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class ContractionTimerRunnable implements Runnable {
    private static final long TIME_DELAY = 200L;
    private WeakReference<ContractionTimerActivity> mActivity;
    private Handler mHandler;
    private long mStart, mEnd;
    private long mSinceStart;
    private boolean mUpdateContractionSinceTime;
    private boolean mUpdateContractionTime;

    public ContractionTimerRunnable(ContractionTimerActivity activity, Handler handler) {
        this.mHandler = handler;
        this.mActivity = new WeakReference<ContractionTimerActivity>(activity);
        this.mUpdateContractionSinceTime = false;
        this.mUpdateContractionTime = false;

    }

    @Override
    public void run() {
        mEnd = System.currentTimeMillis();

        if (mUpdateContractionTime) { // This updates the timer on the main view.
            mEnd = System.currentTimeMillis();
            // Example: 3,725,000 ms gives 3725 s, which splits into 1 h with 125 s left, then 2
            // min and 5 s.
            int seconds = (int) ((mEnd - mStart) / 1000);
            int hours = seconds / (60 * 60);
            seconds %= (60 * 60);
            int minutes = seconds / 60;
            seconds %= 60;

            ContractionTimerActivity activity = mActivity.get();
            if (activity != null) {
                activity.setTimerText(hours, minutes, seconds);
            }
        }

        if (mUpdateContractionSinceTime) { // This updates the "since last contraction" section at bottom of main view
            int seconds = (int) ((mEnd - mSinceStart) / 1000);
            int hours = seconds / (60 * 60);
            seconds %= (60 * 60);
            int minutes = seconds / 60;
            seconds %= 60;


            ContractionTimerActivity activity = mActivity.get();
            if (activity != null) {
                activity.setLastContractionText(hours, minutes, seconds);
            }
        }
        // Reposts whether or not either flag is on, so the loop ends only when this runnable is
        // removed from the handler.
        mHandler.postDelayed(this, TIME_DELAY);
    }

    /**
     * Drops the handler and activity and turns both displays off; setup must run before this
     * runnable runs again.
     */
    public void cleanUp() {
        mHandler = null;
        mActivity = null;
        mUpdateContractionSinceTime = false;
        mUpdateContractionTime = false;
    }

    public void setup(ContractionTimerActivity activity, Handler handler) {
        mActivity = new WeakReference<ContractionTimerActivity>(activity);
        mHandler = handler;
    }

    /**
     * The time must come from System.currentTimeMillis, since run subtracts it from that clock;
     * setting it also turns the display on.
     */
    public void setTimerStart(long time) {
        mStart = time;
        mUpdateContractionTime = true;
    }

    public void setSinceStart(long time) {
        mSinceStart = time;
        mUpdateContractionSinceTime = true;
    }


    public void startUpdatingContrationTimer() {
        mUpdateContractionTime = true;
    }

    public void startUpdatingContrationSinceTimer() {
        mUpdateContractionSinceTime = true;
    }

    /**
     * The start is reset to zero here, so restarting without setTimerStart would measure from the
     * epoch.
     */
    public void stopUpdatingContrationTimer() {
        mUpdateContractionTime = false;
        mStart = 0;
    }

    public void stopUpdatingContrationSinceTimer() {
        mUpdateContractionSinceTime = false;
        mSinceStart = 0;
    }
}
