package com.fenvetix.calendarapp.app;

/**
 * What the activities ask of the application they run in.
 */
public interface CalendarApp {

    /**
     * Called by an activity that resumes after the app was in the background.
     */
    void onAppResume();
}
