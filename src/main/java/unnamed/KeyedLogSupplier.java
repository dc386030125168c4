/*
 * Builds a log message lazily: each instance pairs a key string with a numeric kind, and invoke
 * picks a message template by kind and inserts the key. Because an instance is passed instead of a
 * finished string, the message is formatted only when invoke runs. The constructor takes the key
 * first and the kind second, the reverse of the field order.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeCategoryActivity;
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.search.IsItSafeSearchActivity;
import com.fenvetix.pregbaby.ui.video.JWPlayerActivity;

import kotlin.jvm.functions.Function0;

public final class KeyedLogSupplier implements Function0 {
    /**
     * Selects the template in invoke; values 0 to 28 have their own case, and anything else,
     * including negatives, falls to the default streak message.
     */
    public final int kind;
    public final String key;

    public KeyedLogSupplier(String key, int kind) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String str8 = this.key;
        switch (kind) {
            case 0:
                // Reads ViewStateHelper.initialized when invoke runs, not when the supplier is
                // built; with key "home" and the flag true this yields a tab followed by "-
                // [home]: isInitialized=true", and a null key prints as "null".
                return "\t- [" + str8 + "]: isInitialized=" + ViewStateHelper.initialized;
            case 1:
                return StringFormatter.concat("setCurrentScreenName: screenName=", str8);
            case 2:
                // String.concat throws NullPointerException for a null key, so kinds 2 and 7 need
                // a non-null key; kind 7 with key "xyz" yields "cannot parse date: xyz".
                return "prepareJsInjection: ".concat(str8);
            case 3:
                return StringFormatter.concat("onNewUid: ", str8);
            case 4:
                return StringFormatter.concatSuffix(str8, " - already exists, do nothing");
            case 5:
                return StringFormatter.concatSuffix(str8, " - checklist was not created");
            case 6:
                return StringFormatter.concatSuffix(str8, " - checklist was not inserted");
            case 7:
                return "cannot parse date: ".concat(str8);
            case 8:
                return StringFormatter.concat("receive a deep link override: ", str8);
            case 9:
                return StringFormatter.concat("Cannot parse deep link override: ", str8);
            case 10:
                return StringFormatter.concat("navigateToDeeplink: ", str8);
            case 11:
                return StringFormatter.concat("Cannot start activity for deeplink - ", str8);
            case 12:
                // Kinds 12 and 13 produce the same text, so a reader of the log cannot tell them
                // apart.
                return StringFormatter.concat("getImageUploadInfo: invalid mime type - ", str8);
            case 13:
                return StringFormatter.concat("getImageUploadInfo: invalid mime type - ", str8);
            case 14:
                return StringFormatter.concat("asFileUri: invalid mime type - ", str8);
            case 15:
                return StringFormatter.concatAll("cannot get boolean value for '", str8, "'");
            case 16:
                return StringFormatter.concatAll("cannot get double value for '", str8, "'");
            case 17:
                return StringFormatter.concatAll("cannot get int value for '", str8, "'");
            case 18:
                return StringFormatter.concatAll("cannot get long value for '", str8, "'");
            case 19:
                return StringFormatter.concat("logEvent: ", str8);
            case 20:
                return StringFormatter.concatAll("cannot get string value for '", str8, "'");
            case 21:
                return StringFormatter.concat("Start sync for user id: ", str8);
            case 22:
                return StringFormatter.concat("Failed to sync events for user id: ", str8);
            case 23:
                return StringFormatter.concat("End sync for user id: ", str8);
            case 24:
                int i2 = IsItSafeCategoryActivity.DEFAULT_FLAG;
                return StringFormatter.concat("onError: ", str8);
            case 25:
                int i3 = IsItSafeSearchActivity.DEFAULT_FLAGS;
                return StringFormatter.concat("onError: ", str8);
            case 26:
                int i4 = JWPlayerActivity.DEFAULT_FLAGS;
                return StringFormatter.concat("showError: ", str8);
            case 27:
                return StringFormatter.concatAll("*ENQUEUE (initiator=", str8, ")");
            case 28:
                return StringFormatter.concat("Track screen: ", str8);
            // Reached for every kind above 28 or below 0, so an out-of-range kind still yields a
            // message instead of failing.
            default:
                return StringFormatter.concat("trackProfileAttributesLoyaltySessionStreak: streakChallengeState=", str8);
        }
    }
}
