// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry here serves:
// extra parameters for one ad network on a request.
package com.google.android.gms.ads.mediation;

public interface NetworkExtras {
}
