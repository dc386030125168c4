/*
 * Refreshes the home-screen widgets as a job. It injects WidgetDataService in its constructor, so
 * the field is set before any callback, then hands it to HomeScreenWidgetUpdater on each start and
 * reports the work finished at once.
 */
package com.fenvetix.pregbaby.ui.widget.homescreen;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.util.service.WidgetDataService;

import javax.inject.Inject;

public class HomeScreenWidgetDataService extends JobService {

    @Inject
    WidgetDataService widgetDataService;

    public HomeScreenWidgetDataService() {
        PregBabyApplication.getAppComponent().inject(this);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        HomeScreenWidgetUpdater.updateWidgets(this, widgetDataService);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
