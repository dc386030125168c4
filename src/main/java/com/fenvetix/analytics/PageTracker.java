package com.fenvetix.analytics;

import java.lang.reflect.Method;

/**
 *
 * This util class scans a class for a @TrackPageView annotation
 * and if present (with localytics enabled) tracks a screen view with its name.
 *
 * The page name may be supplied in the @TrackPageView annotation' value
 * or if absent the following method is invoked for the name:
 *
 * <code>
 *     public String getPageName();
 * </code>
 *
 */
public class PageTracker {

    /**
     * Class.getMethod finds only public methods, including inherited ones. Any failure returns
     * null: a missing method, an exception thrown inside it, or a non-String result failing the
     * cast.
     */
    private static String invokeStringMethod(Object object, String method) {
        Class<?> clazz = object.getClass();
        String rtn = null;
        try {
            Method assertMethod = clazz.getMethod(method);
            if (assertMethod != null) {
                rtn = (String) assertMethod.invoke(object);
            }
        } catch (Exception ignore) {
        }
        return rtn;
    }

    private static String resolvePageName(TrackPageView annotation, Object trackable) {
        // first see if the annotation has a value
        if (annotation.value().length() > 0) {
            return annotation.value();
        }

        // invoke a method to retrieve a name
        String pageName = invokeStringMethod(trackable, "getPageName");
        if (pageName != null) {
            return pageName;
        }

        // fall-back
        return fallbackPageName(trackable);
    }

    private static String fallbackPageName(Object trackable) {
        // For example, an object of class com.example.FooActivity is reported as
        // "com.example.FooActivity undefined pagename".
        return trackable.getClass().getName() + " undefined pagename";
    }

    /**
     * Tracks a page view event if annotation is present.
     *
     * @param trackable
     *          The trackable object
     */
    public static void trackPageView(Object trackable) {
        // TrackPageView is not @Inherited, so a subclass of an annotated class is only tracked if
        // it carries its own annotation. The lookup relies on the annotation having RUNTIME
        // retention.
        TrackPageView annotation = trackable.getClass().getAnnotation(TrackPageView.class);
        if (annotation != null && annotation.localytics()) {
            String pageName = resolvePageName(annotation, trackable);
            LocalyticsManager.trackScreen(pageName);
        }
    }
}
