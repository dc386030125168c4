/*
 * Sends a builder's Omniture map to the Adobe Analytics SDK, taking out the page or event name and
 * passing the remaining entries as context data. Nothing is sent when the name key is absent, null
 * or empty text.
 */
package com.fenvetix.analytics;

import android.text.TextUtils;

import com.adobe.mobile.Analytics;

import java.util.Map;

public class AnalyticsOmnitureManager {

    public void trackPageView(Map<String, Object> data) {

        if(data.containsKey(AnalyticsHelper.KEY_PAGE_NAME)) {
            // Removing the name keeps it out of the context data and out of the builder's map
            // afterwards.
            Object pageName = data.remove(AnalyticsHelper.KEY_PAGE_NAME);

            if (pageName != null) {
                String name = pageName.toString();

                if(!TextUtils.isEmpty(name))
                    Analytics.trackState(name, data);
            }
        }
    }

    public void trackEvent(Map<String, Object> data) {
        if(data.containsKey(AnalyticsHelper.KEY_EVENT_NAME)){
            Object eventName = data.remove(AnalyticsHelper.KEY_EVENT_NAME);

            if(eventName != null) {
                String name = eventName.toString();

                if(!TextUtils.isEmpty(name))
                    Analytics.trackAction(name, data);
            }
        }
    }
}
