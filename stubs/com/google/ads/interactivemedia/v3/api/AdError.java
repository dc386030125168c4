// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), which no registry here serves:
// an ad error with its message.
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {

    public AdError(String message) {
        super(message);
    }
}
