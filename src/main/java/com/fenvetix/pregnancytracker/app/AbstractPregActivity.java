/*
 * Base activity giving subclasses the application object cast to PregnancyTrackerApplication,
 * which throws ClassCastException for any other type.
 */
package com.fenvetix.pregnancytracker.app;

import com.fenvetix.calendarapp.app.BaseActivity;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;

public class AbstractPregActivity extends BaseActivity {

    protected PregnancyTrackerApplication getPregApp() {
        return (PregnancyTrackerApplication) getApplication();
    }

}
