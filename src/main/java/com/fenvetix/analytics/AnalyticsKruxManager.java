/*
 * Sends a Krux page view from a builder's map by taking out the page name and two attribute
 * Bundles. Other entries stay in the map and are not sent.
 */
package com.fenvetix.analytics;

import android.os.Bundle;

import com.krux.androidsdk.aggregator.KruxEventAggregator;

import java.util.Map;

class AnalyticsKruxManager {

    void trackPageView(Map<String, Object> data) {
        String pageName = (String) data.remove(AnalyticsHelper.KEY_PAGE_NAME);
        // These casts throw if the map holds a non-Bundle under either key, and a missing key
        // passes null.
        Bundle pageAttributes = (Bundle) data.remove(KruxKeys.KEY_PAGE_ATTRIBUTES);
        Bundle userAttributes = (Bundle) data.remove(KruxKeys.KEY_USER_ATTRIBUTES);

        KruxEventAggregator.trackPageView(pageName, pageAttributes, userAttributes);
    }
}
