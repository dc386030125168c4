/*
 * Constant keys naming the sponsored, headline, text and logo fields of an ad.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common;

public class SleepGuideAdUtil {

    public static final String SPONSORED_KEY = "Sponsored";

    public static final String HEADLINE_KEY = "Headline";
    public static final String TEXT_KEY = "Text";
    public static final String LOGO_KEY = "Logo";
}
