/*
 * Builds a lookup table that turns seven ad error codes into switch case numbers 1 to 7, indexed
 * by each enum constant's ordinal. A switch elsewhere can read a code's slot and branch on the
 * number. Any code not listed keeps the default slot value 0.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.api.AdError;

public abstract class AdErrorCodeMapping
{
    public static final int[] $SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode;
    
    static {
        // The table is sized to the enum's constant count at run time, so every ordinal has a
        // slot. For example, INTERNAL_ERROR's slot is set to 4 below.
        $SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode = new int[AdError.AdErrorCode.values().length];
        // Each assignment sits in its own try block. If a constant is missing from the ad library
        // at run time, the NoSuchFieldError leaves only that slot at 0 and does not abort the
        // whole initializer.
        try {
            AdErrorCodeMapping.$SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode[AdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            AdErrorCodeMapping.$SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode[AdError.AdErrorCode.FAILED_TO_REQUEST_ADS.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            AdErrorCodeMapping.$SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode[AdError.AdErrorCode.UNKNOWN_AD_RESPONSE.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
        try {
            AdErrorCodeMapping.$SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode[AdError.AdErrorCode.INTERNAL_ERROR.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError4) {}
        try {
            AdErrorCodeMapping.$SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode[AdError.AdErrorCode.UNKNOWN_ERROR.ordinal()] = 5;
        }
        catch (NoSuchFieldError noSuchFieldError5) {}
        try {
            AdErrorCodeMapping.$SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode[AdError.AdErrorCode.INVALID_ARGUMENTS.ordinal()] = 6;
        }
        catch (NoSuchFieldError noSuchFieldError6) {}
        try {
            AdErrorCodeMapping.$SwitchMap$com$google$ads$interactivemedia$v3$api$AdError$AdErrorCode[AdError.AdErrorCode.PLAYLIST_NO_CONTENT_TRACKING.ordinal()] = 7;
        }
        catch (NoSuchFieldError noSuchFieldError7) {}
    }
}
