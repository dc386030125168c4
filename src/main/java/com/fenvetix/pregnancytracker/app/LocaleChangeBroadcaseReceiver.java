/*
 * Reacts to a broadcast, logged as a language change, by asking the application to recompute stage
 * content day dates. The context's application context must be a PregnancyTrackerApplication,
 * otherwise the cast throws ClassCastException.
 */
package com.fenvetix.pregnancytracker.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;

public class LocaleChangeBroadcaseReceiver extends BroadcastReceiver {

    @Override
        public void onReceive(Context context, Intent intent) {
      Log.d("PregnancyTracker", "The language changed.  Restaging calendar data...");
      PregnancyTrackerApplication pregnancyTrackerApplication = (PregnancyTrackerApplication) context.getApplicationContext();
      pregnancyTrackerApplication.resetStageContentDayDatesFromLanguageChange();
      Log.d("PregnancyTracker", "Calendar data restaged after language change.");
    }
}
