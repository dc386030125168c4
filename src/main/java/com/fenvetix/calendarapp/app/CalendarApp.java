package com.fenvetix.calendarapp.app;

import com.fenvetix.app.LocaleUtils;
import com.google.inject.Injector;

/**
 * What the activities ask of the application they run in.
 */
public interface CalendarApp {

    /**
     * Called by an activity that resumes after the app was in the background.
     */
    void onAppResume();

    /** The injector that builds the app's services and their cookie store. */
    Injector getInjector();

    LocaleUtils getLocaleUtils();
}
