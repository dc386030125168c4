// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), which no registry here serves:
// an ad's place in its pod (position, pod size and index, the pod's time offset and longest duration, in seconds).
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
    int getAdPosition();

    int getTotalAds();

    int getPodIndex();

    double getTimeOffset();

    double getMaxDuration();

    boolean isBumper();
}
