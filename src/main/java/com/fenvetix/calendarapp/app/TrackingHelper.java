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

    /** The url to open, with the referral the analytics services add (none here: returned as given). */
    public static String configureReferral(Context context, String url) {
        Log.d(LOGTAG, "referral: " + url);
        return url;
    }

    public void initializeTracking(Context context) {
        Log.d(LOGTAG, "initialize: " + context);
    }

    /** Forgets the tracked member, as on a reset of the app's information. */
    public void reset() {
        Log.d(LOGTAG, "reset");
    }

    public void trackOmnitureEvent(String eventName, Hashtable<String, Object> params, Object source) {
        Log.d(LOGTAG, "omniture event: " + eventName + " " + params + " from " + source);
    }

    /** @param timed true when the event starts a timed event that the same name ends */
    public void trackFlurryEvent(String eventName, boolean timed, Map<String, String> params) {
        Log.d(LOGTAG, "flurry event: " + eventName + (timed ? " (timed) " : " ") + params);
    }

    public void trackSimpleEvent(String eventName, Object source) {
        Log.d(LOGTAG, "event: " + eventName + " from " + source);
    }

    public void trackFacebookEvent(String eventName) {
        Log.d(LOGTAG, "facebook event: " + eventName);
    }

    /**
     * @param source the screen or name that sends the event
     */
    public void trackEvent(String eventName, Map<String, String> params, Object source) {
        Log.d(LOGTAG, "event: " + eventName + " " + params + " from " + source);
    }
}
