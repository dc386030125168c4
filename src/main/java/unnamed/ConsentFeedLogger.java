/*
 * Builds a log message only when invoked as a Kotlin Function0: the stored kind picks a prefix,
 * and the data's string form follows it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ConsentFeedLogger implements Function0 {

    public final int kind;

    public final ConsentFeedData data;

    public ConsentFeedLogger(ConsentFeedData consentFeedData, int i) {
        this.kind = i;
        this.data = consentFeedData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ConsentFeedData data = this.data;
        // Only kind 3 yields the updateDataState prefix; every other kind, including values
        // outside 0 to 8, yields onConsentFeed. Null data prints as "null" through string
        // concatenation.
        switch (i) {
            case 0:
                return "onConsentFeed: " + data;
            case 1:
                return "onConsentFeed: " + data;
            case 2:
                return "onConsentFeed: " + data;
            case 3:
                return "updateDataState: " + data;
            case 4:
                return "onConsentFeed: " + data;
            case 5:
                return "onConsentFeed: " + data;
            case 6:
                return "onConsentFeed: " + data;
            case 7:
                return "onConsentFeed: " + data;
            case 8:
                return "onConsentFeed: " + data;
            default:
                return "onConsentFeed: " + data;
        }
    }
}
