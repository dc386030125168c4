// Stand-in for Prebid Mobile (org.prebid:prebid-mobile-sdk), which no registry here serves:
// app-level targeting, recorded as given.
package org.prebid.mobile;

public final class TargetingParams {

    private static String bundleName;
    private static String domain;
    private static String storeUrl;

    private TargetingParams() {
    }

    public static void setBundleName(String name) {
        bundleName = name;
    }

    public static void setDomain(String value) {
        domain = value;
    }

    public static void setStoreUrl(String url) {
        storeUrl = url;
    }
}
