// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), which no registry here serves:
// the event that carries an ad error, and its listener. No ads are requested here.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {

    AdError getError();

    interface AdErrorListener {

        void onAdError(AdErrorEvent event);
    }
}
