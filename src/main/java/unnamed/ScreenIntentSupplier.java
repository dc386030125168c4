/*
 * Supplier that acts on the navigation host or reads its intent, chosen by caseId. It navigates
 * back, reads the address capture flow, reads the screen sub-source, reads the disable-main flag,
 * or builds a log text.
 */
package unnamed;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenIntentSupplier implements Function0 {
    public final int caseId;
    public final NavigationHost host;

    public ScreenIntentSupplier(NavigationHost navigationHost, int caseId) {
        this.caseId = caseId;
        this.host = navigationHost;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = caseId;
        NavigationHost navigationHost = this.host;
        switch (i) {
            case 0:
                navigationHost.navigate(NavigationAction.BackNavigation, true);
                return Unit.INSTANCE;
            case 1:
                return ProcessUtils3.getAddressCaptureFlowFromIntent(navigationHost.getIntent());
            case 2:
                String stringExtra;
                Intent intent = navigationHost.getIntent();
                // Falls back to "registration" when there is no intent or the extra is absent.
                return (intent == null || (stringExtra = intent.getStringExtra("EXTRA.screen_sub_source")) == null) ? "registration" : stringExtra;
            case 3:
                Intent intent2 = navigationHost.getIntent();
                // A missing intent counts as false, and so does a missing extra.
                return intent2 != null ? intent2.getBooleanExtra("EXTRA.disable_navigation_to_main", false) : false;
            // Any caseId below 0 or above 3 lands here.
            default:
                return AppUtils6.concatBoolean("goToMain: disableNavigationToMain=", navigationHost.isNavigationToMainDisabled());
        }
    }
}
