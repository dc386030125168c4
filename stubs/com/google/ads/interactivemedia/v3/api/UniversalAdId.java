// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), which no registry here serves:
// a VAST universal ad id (its registry and value).
package com.google.ads.interactivemedia.v3.api;

public interface UniversalAdId {
    String getAdIdRegistry();

    String getAdIdValue();
}
