/*
 * On each broadcast, fills the AgeUpdateUtil field through the application's component and passes
 * it, with the context, to HomeScreenWidgetUpdater.updateWidgets.
 */
package com.fenvetix.pregbaby.ui.widget.homescreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvetix.pregbaby.PregBabyApplication;

import javax.inject.Inject;

import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;

/**
 * Receives the nightly broadcast and updates the home screen widgets.
 */
public class WidgetNightlyDataService extends BroadcastReceiver {
    /**
     * Only filled by the inject call in onReceive, so it is null until then.
     */
    @Inject
    AgeUpdateUtil ageUpdateUtil;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection must come before the update call, which receives the injected field.
        PregBabyApplication.getAppComponent().inject(this);
        HomeScreenWidgetUpdater.updateWidgets(context, ageUpdateUtil);
    }



}
