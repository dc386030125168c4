package com.fenvetix.analytics;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  Provides type-safety for the various user states used in user profile tagging.
 */
public class UserState {
    /**
     * SOURCE retention means only lint enforces these values. Any String still compiles and is
     * sent as is.
     */
    @StringDef({RECOGNIZED, UNRECOGNIZED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnalyticsUserState {}

    /**
     *
     * User state of logged in user.
     */
    public static final String RECOGNIZED = "recognized";

    /**
     *
     * User state of anonymous user.
     */
    public static final String UNRECOGNIZED = "unrecognized";
}
