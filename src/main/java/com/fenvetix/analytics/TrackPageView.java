package com.fenvetix.analytics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares that an activity should track a page view.
 *
 */
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface TrackPageView {

    /**
     * Page name
     */
    String value() default "";

    /**
     * App spot
     */
    String appSpot() default "";

    /**
     * Whether the data should be stored to the Localytics or not.
     *
     */
    boolean localytics() default true;

    /** The app area the screen belongs to, as older screens name it. */
    String appCategory() default "";

    /** The stage the screen is shown for, as older screens name it. */
    String screenStage() default "";

    /** Whether an Omniture page view is sent, as older screens name it. */
    boolean omniture() default false;

    /** Whether the page's Krux parameters are sent, as older screens name it. */
    boolean krux() default false;
}
