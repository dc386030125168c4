/*
 * Lists the action names a Builder can be told to track. With SOURCE retention the @StringDef only
 * lets lint check String arguments against these values and leaves nothing at runtime.
 */
package com.fenvetix.analytics;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({AnalyticsEvent.SIGNUP_EVENT,
        AnalyticsEvent.LOGIN_EVENT,
        AnalyticsEvent.LOGOUT_EVENT,
        AnalyticsEvent.PAGE_VIEW_EVENT,
        AnalyticsEvent.PHOTO_UPLOAD,
        AnalyticsEvent.SHARE_EVENT,
        AnalyticsEvent.REFERRED_OPEN_EVENT,
        AnalyticsEvent.CUSTOM_PROFILE_ATTRIBUTES,
        AnalyticsEvent.CUSTOM_EVENT
})
public @interface AnalyticsEvent {
    String SIGNUP_EVENT = "Signup Event";
    String LOGIN_EVENT = "Login Event";
    String LOGOUT_EVENT = "Logout Event";
    // Each provider's switch in AnalyticsHelper.Builder.track handles this action apart from its
    // default, and it is the only action Krux sends.
    String PAGE_VIEW_EVENT = "Omniture Page View";
    String PHOTO_UPLOAD = "Photo Upload";
    String SHARE_EVENT = "Share Event";
    String CUSTOM_EVENT = "Custom Event";
    String CUSTOM_PROFILE_ATTRIBUTES = "Custom Profile Attributes";
    String REFERRED_OPEN_EVENT = "Referred open";
}
