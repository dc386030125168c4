/*
 * Supplies one value for a SignupConsentActivity on invoke, chosen by kind. The registration mode,
 * email and password come from the activity's intent extras. The consent feed, the user's consent
 * input and the US state come from the activity's static getters.
 */
package unnamed;

import android.content.Intent;

import com.fenvetix.pregbaby.ui.profile.registration.SignupConsentActivity;

import kotlin.jvm.functions.Function0;

public final class SignupConsentSupplier implements Function0 {
    public final int kind;
    public final SignupConsentActivity activity;

    public SignupConsentSupplier(SignupConsentActivity signupConsentActivity, int kind) {
        this.kind = kind;
        this.activity = signupConsentActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Stays null when the activity has no intent, so kinds 1 and 2 then return null instead of
        // throwing.
        String value = null;
        int i = this.kind;
        SignupConsentActivity signupConsentActivity = this.activity;
        switch (i) {
            case 0: {
                int defaultIndex = SignupConsentActivity.DEFAULT_INDEX;
                // Unlike kinds 1 and 2, the intent is passed on unchecked, so the helper receives
                // it even when it is null.
                return ProcessUtils3.getExtraOrDefault("EXTRA.registrationMode", signupConsentActivity.getIntent());
            }
            case 1: {
                int defaultIndex = SignupConsentActivity.DEFAULT_INDEX;
                Intent intent = signupConsentActivity.getIntent();
                if (intent != null) {
                    value = intent.getStringExtra("EXTRA.email");
                }
                return value;
            }
            case 2: {
                int defaultIndex = SignupConsentActivity.DEFAULT_INDEX;
                Intent intent = signupConsentActivity.getIntent();
                if (intent != null) {
                    value = intent.getStringExtra("EXTRA.password");
                }
                return value;
            }
            case 3:
                return SignupConsentActivity.getConsentFeed(signupConsentActivity);
            case 4:
                return SignupConsentActivity.getUserConsentInput(signupConsentActivity);
            // Any kind outside 0 to 4, including negative ones, returns the US state.
            default:
                return SignupConsentActivity.getUsState(signupConsentActivity);
        }
    }
}
