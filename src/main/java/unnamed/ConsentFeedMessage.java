/*
 * Kotlin no-argument function that builds a log-style message, onConsentFeed: followed by the
 * feed. kind 0 reads a constant from SignupConsentActivity and any other kind reads one from
 * SignupConsentActivityValueExchange, and both build the same text.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivity;
import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivityValueExchange;

import kotlin.jvm.functions.Function0;

public final class ConsentFeedMessage implements Function0 {
    public final int kind;
    public final ConsentFeed feed;

    public ConsentFeedMessage(ConsentFeed consentFeed, int i) {
        this.kind = i;
        this.feed = consentFeed;
    }

    private Object describeForSignupConsent() {
        // Reading the static field ensures the activity class is initialized.
        int marker = SignupConsentActivity.DEFAULT_INDEX;
        return "onConsentFeed: " + this.feed;
    }

    private Object describeForValueExchange() {
        // The constant is read only for its effect on the class; the local value is never used.
        int marker = SignupConsentActivityValueExchange.RESULT_CODE_NONE;
        return "onConsentFeed: " + this.feed;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 selects the signup variant; every other value, negative ones included, takes
        // the value-exchange variant.
        switch (this.kind) {
            case 0:
                return describeForSignupConsent();
            default:
                return describeForValueExchange();
        }
    }
}
