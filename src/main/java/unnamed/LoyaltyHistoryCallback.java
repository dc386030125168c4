/*
 * Zero-argument callback bound to a point-history activity, with kind picking the action. 0 asks
 * the view model for more, 1 reloads it, and any other value opens the loyalty landing screen on
 * its MyPoints tab and closes the history screen; each branch returns Unit.
 */
package unnamed;

import android.content.Intent;

import com.fenvetix.pregbaby.ui.loyalty.history.LoyaltyPointHistoryActivity;
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoyaltyHistoryCallback implements Function0 {
    /**
     * Fixed at construction; invoke reads it to choose the action.
     */
    public final int kind;
    public final LoyaltyPointHistoryActivity activity;

    public LoyaltyHistoryCallback(LoyaltyPointHistoryActivity loyaltyPointHistoryActivity, int kind) {
        this.kind = kind;
        this.activity = loyaltyPointHistoryActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        LoyaltyPointHistoryActivity loyaltyPointHistoryActivity = this.activity;
        switch (kind) {
            case 0: {
                ItemSourceA viewModel = loyaltyPointHistoryActivity.getViewModel();
                // Loads the next page in the view model's scope.
                viewModel.loadMore();
                return Unit.INSTANCE;
            }
            case 1: {
                loyaltyPointHistoryActivity.getViewModel().reload();
                return Unit.INSTANCE;
            }
            default: {
                Intent intent = LoyaltyLandingActivity.createIntent(loyaltyPointHistoryActivity, LoyaltyTab.MyPoints);
                // The history activity finishes even when no landing intent was created.
                if (intent != null) {
                    loyaltyPointHistoryActivity.startActivity(intent);
                }
                loyaltyPointHistoryActivity.finish();
                return Unit.INSTANCE;
            }
        }
    }
}
