/*
 * Click handler for a loyalty streak dialog: kind 0 only dismisses it, and any other kind opens
 * the loyalty landing screen on its MyPoints tab and then dismisses it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity;

import java.util.List;

public final class LoyaltyLandingClickListener implements View.OnClickListener {
    public final int kind;
    public final LoyaltyStreakCompletedFragment dialog;

    public LoyaltyLandingClickListener(LoyaltyStreakCompletedFragment loyaltyStreakCompletedFragment, int kind) {
        this.kind = kind;
        this.dialog = loyaltyStreakCompletedFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        LoyaltyStreakCompletedFragment loyaltyStreakCompletedFragment = this.dialog;
        switch (kind) {
            case 0:
                loyaltyStreakCompletedFragment.dismiss();
                break;
            default:
                // The context comes from the clicked view, not from the fragment.
                Context context = view.getContext();
                Intent intent = LoyaltyLandingActivity.createIntent(context, LoyaltyTab.MyPoints);
                // The activity starts only if createIntent returned an intent, but the dialog is
                // dismissed either way.
                if (intent != null) {
                    loyaltyStreakCompletedFragment.startActivity(intent);
                }
                loyaltyStreakCompletedFragment.dismiss();
                break;
        }
    }
}
