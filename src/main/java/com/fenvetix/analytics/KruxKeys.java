/*
 * Krux attribute key names, with a source-only @StringDef so lint can check String keys against
 * them.
 */
package com.fenvetix.analytics;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        KruxKeys.KEY_PAGE_NAME,
        KruxKeys.PHASE_NAME,
        KruxKeys.KEY_BAND_ID,
        KruxKeys.KEY_HASHED_EMAIL,
        KruxKeys.KEY_PAGE_ATTRIBUTES,
        KruxKeys.KEY_USER_ATTRIBUTES,
        KruxKeys.KEY_APP_NAME,
        KruxKeys.KEY_APP_MARKET,
        KruxKeys.KEY_APP_SPOT,
        KruxKeys.KEY_TOPIC_ID,
        KruxKeys.KEY_SUBTOPIC_ID,
        KruxKeys.KEY_CONTENT_STAGE,
        KruxKeys.KEY_ARTIFACT_ID,
        KruxKeys.KEY_ARTIFACT_NAME
})
public @interface KruxKeys {

    // This differs from AnalyticsHelper.KEY_PAGE_NAME ("pageName"), which is the key
    // AnalyticsKruxManager reads for the tracked page name.
    String KEY_PAGE_NAME = "page_name";
    String PHASE_NAME = "phase_name";
    String KEY_BAND_ID = "band_id";
    String KEY_HASHED_EMAIL = "email_sha256";
    // AnalyticsKruxManager removes the entries under this key and the next and casts them to
    // Bundle, so values put under them through setCustomKruxAttributes must be Bundles.
    String KEY_PAGE_ATTRIBUTES = "pageAttributes";
    String KEY_USER_ATTRIBUTES = "userAttributes";
    String KEY_APP_NAME = "app_name";
    String KEY_APP_MARKET = "app_market";
    String KEY_APP_SPOT = "app_spot";
    String KEY_TOPIC_ID = "topic_id";
    String KEY_SUBTOPIC_ID = "subtopic_id";
    String KEY_CONTENT_STAGE = "content_stage";
    String KEY_ARTIFACT_ID = "artifact_id";
    String KEY_ARTIFACT_NAME = "artifact_name";
}
