package com.fenvetix.calendarapp.app;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;
import java.util.Map;

/**
 * Sends the app's sessions, page views and events to the analytics services. The services are not
 * part of this build, so each call is written to the log.
 */
public class TrackingHelper {
    private static final String LOGTAG = "TrackingHelper";
    private static TrackingHelper sInstance;

    public static synchronized TrackingHelper getInstance() {
        if (sInstance == null) {
            sInstance = new TrackingHelper();
        }
        return sInstance;
    }

    public void trackStartSession(Context context) {
        Log.d(LOGTAG, "start session: " + context);
    }

    public void trackStopSession(Context context) {
        Log.d(LOGTAG, "stop session: " + context);
    }

    public void trackOmniturePause() {
        Log.d(LOGTAG, "omniture pause");
    }

    public void trackOmnitureResume() {
        Log.d(LOGTAG, "omniture resume");
    }

    public void comscoreEnterForeground() {
        Log.d(LOGTAG, "comscore foreground");
    }

    public void comscoreExitForeground() {
        Log.d(LOGTAG, "comscore background");
    }

    public void trackOmniturePageView(String pageName, Hashtable<String, Object> params) {
        Log.d(LOGTAG, "omniture page view: " + pageName + " " + params);
    }

    public void trackFlurryPageView(String pageName, Map<String, String> params) {
        Log.d(LOGTAG, "flurry page view: " + pageName + " " + params);
    }

    /**
     * @param source the screen or name that sends the event
     */
    public void trackEvent(String eventName, Map<String, String> params, Object source) {
        Log.d(LOGTAG, "event: " + eventName + " " + params + " from " + source);
    }
}
