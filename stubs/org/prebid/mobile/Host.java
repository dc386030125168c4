// Stand-in for Prebid Mobile (org.prebid:prebid-mobile-sdk), which no registry here serves:
// a Prebid Server host.
package org.prebid.mobile;

public final class Host {

    public static final Host RUBICON = new Host("https://prebid-server.rubiconproject.com/openrtb2/auction");

    private final String url;

    private Host(String url) {
        this.url = url;
    }

}
