/*
 * Click handler for the loyalty "user suspended" error dialog, where kind picks the action. Kind 0
 * logs a contact-support analytics event and opens an email compose screen. Any other kind just
 * dismisses the dialog.
 */
package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.List;

public final class ContactSupportClickListener implements View.OnClickListener {
    public final LoyaltyRewardUserSuspendedErrorDialogFragment dialog;
    public final int kind;

    public ContactSupportClickListener(LoyaltyRewardUserSuspendedErrorDialogFragment loyaltyRewardUserSuspendedErrorDialogFragment, int i) {
        this.kind = i;
        this.dialog = loyaltyRewardUserSuspendedErrorDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LoyaltyRewardUserSuspendedErrorDialogFragment loyaltyRewardUserSuspendedErrorDialogFragment = this.dialog;
                Context context = loyaltyRewardUserSuspendedErrorDialogFragment.getContext();
                // Without a context (for example, when the fragment is detached), nothing is
                // tracked or opened and the dialog stays up.
                if (context != null) {
                    SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
                    String pageName = LoyaltyRewardStore.current().getElementId();
                    List list = kotlin.collections.CollectionsKt.listOf("loyalty_rewards_error_suspended");
                    // The event is sent before the intent starts, with the error type as its
                    // single label and both the user and loyalty-widget contexts attached.
                    SnowplowManager.trackEvent(context, pageName, "native", "n/a", "contact_support", list,
                            kotlin.collections.CollectionsKt.listOf(new SnowplowContext[]{ParamFactory.buildUserContext(AppUtils5.getAppState()), LoyaltyUtils.buildWidget(LoyaltyRewardStore.current(), context)}));
                    // SENDTO with a bare mailto URI limits the chooser to email apps, and the
                    // recipient goes in the EMAIL extra as an array.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"customerservice@mail.example"});
                    // The start goes through a helper, so a device with no email app is handled
                    // there rather than here.
                    CalendarJsonImporter.startActivitySafely(loyaltyRewardUserSuspendedErrorDialogFragment, intent);
                    return;
                }
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
