// Stand-in for Prebid Mobile (org.prebid:prebid-mobile-sdk), which no registry here serves:
// a banner ad unit of one size.
package org.prebid.mobile;

public class BannerAdUnit extends BannerBaseAdUnit {

    private final int width;
    private final int height;

    public BannerAdUnit(String configId, int width, int height) {
        super(configId);
        this.width = width;
        this.height = height;
    }
}
