package com.fenvetix.pregbaby;

/**
 * Build constants of the app module. APP_SCHEME is the custom URI scheme of the app's deep links
 * (the same scheme as the literal babycenterpreg:// links in the code).
 */
public final class BuildConfig {
    public static final String APP_SCHEME = "babycenterpreg";
}
