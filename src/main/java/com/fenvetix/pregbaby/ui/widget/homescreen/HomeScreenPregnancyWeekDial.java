/*
 * Adapts a circular progress dial for the home screen by supplying its own arc, tick and marker
 * sizes. The progress setters store a new value and request a redraw, doing nothing when the value
 * is unchanged.
 */
package com.fenvetix.pregbaby.ui.widget.homescreen;

import android.content.Context;
import android.util.AttributeSet;

import dial.CircularProgressDial;

public class HomeScreenPregnancyWeekDial extends CircularProgressDial {

    public HomeScreenPregnancyWeekDial(Context com, AttributeSet attr) {
        super(com, attr);
        // initialize runs only after the superclass constructor has finished.
        initialize();
    }

    @Override
    public void applyDefaults() {
        // Overrides the superclass sizes for arc width, the minor and major tick dimensions, and
        // the marker radius.
        arcWidth = 9f;
        tickWidth = 1f;
        tickLength = 8f;
        majorTickLength = 12f;
        majorTickWidth = 2f;
        markerRadius = 7f;
    }

    @Override
    public void setProgress(float progress) {
        // Skipping equal values avoids calling invalidate, which schedules a redraw of the view.
        if (progress != this.progress) {
            this.progress = progress;
            this.invalidate();
        }
    }

    @Override
    public void setTickProgress(float tickProgress) {
        if (tickProgress != this.tickProgress) {
            this.tickProgress = tickProgress;
            this.invalidate();
        }
    }
}
