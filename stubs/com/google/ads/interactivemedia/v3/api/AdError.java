// Stand-in for the IMA SDK (com.google.ads.interactivemedia.v3:interactivemedia), which no registry here serves:
// an ad error with its message and code.
package com.google.ads.interactivemedia.v3.api;

public final class AdError extends Exception {

    /** The SDK's error codes that the app tells apart, with their numbers. */
    public enum AdErrorCode {
        INTERNAL_ERROR(-1),
        UNKNOWN_ERROR(900),
        UNKNOWN_AD_RESPONSE(1010),
        FAILED_TO_REQUEST_ADS(1005),
        ADS_REQUEST_NETWORK_ERROR(1012),
        INVALID_ARGUMENTS(1101),
        PLAYLIST_NO_CONTENT_TRACKING(1205);

        private final int errorNumber;

        AdErrorCode(int errorNumber) {
            this.errorNumber = errorNumber;
        }

        public int getErrorNumber() {
            return errorNumber;
        }
    }

    private final AdErrorCode errorCode;

    public AdError(String message) {
        this(AdErrorCode.UNKNOWN_ERROR, message);
    }

    public AdError(AdErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public AdErrorCode getErrorCode() {
        return errorCode;
    }

    public int getErrorCodeNumber() {
        return errorCode.getErrorNumber();
    }
}
