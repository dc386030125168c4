// Stand-in for Amazon Publisher Services (com.amazon.aps.ads), which no registry here serves:
// an APS ad with the bidder that won it. No ad is ever served (the app's APS requests report no fill).
package com.amazon.aps.ads;

public class ApsAd {
    private final String bidder;

    public ApsAd(String bidder) {
        this.bidder = bidder;
    }

    public String getBidder() {
        return bidder;
    }
}
