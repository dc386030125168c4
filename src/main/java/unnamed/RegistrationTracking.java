package unnamed;

import android.content.Context;

public final class RegistrationTracking {
    /**
     * Tracking event sent when the user opts into push notifications; the empty strings fill the
     * remaining fields.
     */
    public static final ScreenEntity pushOptInEvent
            = new ScreenEntity("6fe4a91df69b49878e70542a14c6ccaf", "push_notification_opt_in", "registration", "", "", "", "");
    /**
     * The registration's test name (its stage and variant, as the sign-up screens report it) is sanitized
     * before being used in the request.
     */
    public static PlatformContext buildRegistrationRequest(Context context, RegistrationMode mode, String formName, String referrerCode) {
        return PlatformContextFactory.create(context, "registration", StringUtils.sanitizeName(AnalyticsUtils.formatTestName(AnalyticsUtilsKt.testName(mode))), "registration", "reg_form", referrerCode, "bc_android_initial_reg_v2", formName);
    }
}
