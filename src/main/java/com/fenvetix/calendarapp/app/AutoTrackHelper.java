/*
 * Sends pageview events to two trackers for an object whose class carries TrackPageView, one event
 * for each enabled flag. trackViews reads the annotation, then for the omniture flag and for the
 * flurry flag it resolves a page name and a parameter map and hands both to the TrackingHelper
 * singleton. Each page name is resolved in a fixed order: the tracker-specific annotation
 * attribute, then a public no-argument getter found by reflection on the object, then the shared
 * value attribute, then an empty string. Any reflection failure is swallowed and read as null, so
 * a missing or failing getter never stops tracking.
 */
package com.fenvetix.calendarapp.app;

import com.fenvetix.app.TrackPageView;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

/**
 * Sends pageview events for objects annotated with {@link TrackPageView}.
 * Page names are taken from the annotation attributes, and if those are empty
 * from the page name getters looked up by reflection on the tracked object.
 *
 * This method is called from BaseActivity and BaseActionBarActivity when they
 * are resumed.
 */
public class AutoTrackHelper {
    /**
     * Names of optional public no-argument getters looked up on the tracked object; getMethod sees
     * only public methods, inherited ones included.
     */
    private static final String PAGENAME_METHOD = "getPageName";
    private static final String OMNITURE_PAGENAME_METHOD = "getOmniturePageName";
    private static final String FLURRY_PAGENAME_METHOD = "getFlurryPageName";
    private static final String OMNITURE_PARAMS_METHOD = "getOmnitureParams";
    private static final String FLURRY_PARAMS_METHOD = "getFlurryParams";

    /**
     * A null object throws NullPointerException, and a class without the annotation sends nothing.
     * With both flags set, the Omniture view is sent before the Flurry one.
     */
    public static void trackViews(Object o) {
        // Try and get the pagename from the annotation data
        TrackPageView trackPageViewAnnotation = o.getClass().getAnnotation(TrackPageView.class);

        if (trackPageViewAnnotation != null) {
            if (trackPageViewAnnotation.omniture()) {
                String pagename = getOmniturePageName(trackPageViewAnnotation, o);
                Hashtable<String, Object> params = getOmnitureParams(o);
                TrackingHelper.getInstance().trackOmniturePageView(pagename, params);
            }

            if (trackPageViewAnnotation.flurry()) {
                String pagename = getFlurryPageName(trackPageViewAnnotation, o);
                Map<String, String> params = getFlurryParams(o);
                TrackingHelper.getInstance().trackFlurryPageView(pagename, params);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> getFlurryParams(Object o) {
        Map<String, String> result = null;
        try {
            // A missing method, a getter that throws, or a return value of another type all end in
            // the catch below, so the params passed on are null.
            Method m = o.getClass().getMethod(FLURRY_PARAMS_METHOD);
            if (m != null) {
                result = (Map<String, String>)m.invoke(o);
            }
        } catch (Exception e) { }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Hashtable<String, Object> getOmnitureParams(Object o) {
        Hashtable<String, Object> result = null;
        try {
            Method m = o.getClass().getMethod(OMNITURE_PARAMS_METHOD);
            if (m != null) {
                // A return value that is not a Hashtable fails this cast inside the try and also
                // yields null.
                result = (Hashtable<String, Object>)m.invoke(o);
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Resolves from the value attribute first, then from the getPageName() getter, then from a
     * placeholder built from the class name.
     */
    private static String getPageName(TrackPageView trackPageViewAnnotation, Object o) {
        String pagename = null;
        if (trackPageViewAnnotation.value().length() > 0) {
            pagename = trackPageViewAnnotation.value();
        } else {
            pagename = resolvePageNameFromMethod(o, PAGENAME_METHOD);
            if (pagename == null) {
                if (trackPageViewAnnotation.value().length() > 0) {
                    pagename = trackPageViewAnnotation.value();
                } else {
                    pagename = getEmptyPageName(o);
                }
            }
        }
        return pagename;
    }

    /**
     * Example: with omniturePage empty, no getOmniturePageName method and value "Home", the result
     * is "Home". A getter that returns "" is kept as "", because only null falls through to value.
     */
    public static String getOmniturePageName(TrackPageView trackPageViewAnnotation, Object o) {
        String pagename = "";
        if (trackPageViewAnnotation.omniturePage().length() > 0) {
            pagename = trackPageViewAnnotation.omniturePage();
        } else {
            pagename = resolvePageNameFromMethod(o, OMNITURE_PAGENAME_METHOD);
            if (pagename == null) {
                if (trackPageViewAnnotation.value().length() > 0) {
                    pagename = trackPageViewAnnotation.value();
                } else {
                    pagename = "";
                }
            }
        }
        return pagename;
    }

    /**
     * Follows the same order as the Omniture variant, but starts from flurryPage and the
     * getFlurryPageName getter.
     */
    private static String getFlurryPageName(TrackPageView trackPageViewAnnotation, Object o) {
        String pagename = "";
        if (trackPageViewAnnotation.flurryPage().length() > 0) {
            pagename = trackPageViewAnnotation.flurryPage();
        } else {
            pagename = resolvePageNameFromMethod(o, FLURRY_PAGENAME_METHOD);
            if (pagename == null) {
                if (trackPageViewAnnotation.value().length() > 0) {
                    pagename = trackPageViewAnnotation.value();
                } else {
                    pagename = "";
                }
            }
        }
        return pagename;
    }

    private static String getEmptyPageName(Object o) {
        return o.getClass().getName() + " undefied pagename";
    }

    private static String resolvePageNameFromMethod(Object o, String methodName) {
        String result = null;
        try {
            Method m = o.getClass().getMethod(methodName);
            // A getter that returns something other than a String fails the cast inside the try,
            // so the result stays null.
            if (m != null) result = (String)m.invoke(o);
        } catch (Exception e) { }
        return result;
    }
}
