/*
 * Names the analytics services that AnalyticsHelper.Builder.track can dispatch to; lint checks
 * setProvider arguments against them.
 */
package com.fenvetix.analytics;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({AnalyticsProvider.OMNITURE,
        AnalyticsProvider.LOCALYTICS,
        AnalyticsProvider.KRUX})
public @interface AnalyticsProvider {
    String OMNITURE = "Omniture";
    String LOCALYTICS = "Localytics";
    String KRUX = "Krux";
}
