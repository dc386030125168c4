// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), which no registry here serves:
// an ad as the SDK describes it (its id, title, creative type, pod position and universal ad ids).
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    String getAdId();

    String getTitle();

    String getContentType();

    boolean isLinear();

    AdPodInfo getAdPodInfo();

    UniversalAdId[] getUniversalAdIds();
}
