package com.fenvetix.app;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen (activity or fragment) whose page view is sent when it resumes; read by
 * com.fenvetix.calendarapp.app.AutoTrackHelper.
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface TrackPageView {

    /**
     * Page name, used when no tracker-specific name is given.
     */
    String value() default "";

    /**
     * Whether an Omniture page view is sent.
     */
    boolean omniture() default false;

    /**
     * Whether a Flurry page view is sent.
     */
    boolean flurry() default true;

    /**
     * Omniture page name.
     */
    String omniturePage() default "";

    /**
     * Flurry page name.
     */
    String flurryPage() default "";
}
