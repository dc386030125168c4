/*
 * A no-argument callback whose action depends on the kind fixed at construction. Kind 0 returns
 * the activity's daily insight. Every other kind hides the activity's ad containers, finishes the
 * activity with its exit transition and returns Unit.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.nav.home.dailyinsights.DailyInsightDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DailyInsightLambda implements Function0 {
    public final int kind;
    public final DailyInsightDetailActivity activity;

    public DailyInsightLambda(DailyInsightDetailActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        DailyInsightDetailActivity activity = this.activity;
        switch (i) {
            case 0:
                return activity.getDailyInsight();
            default:
                // The ad containers are hidden first, so they are already gone when
                // finishAfterTransition starts the exit transition.
                activity.hideAdContainers();
                activity.finishAfterTransition();
                return Unit.INSTANCE;
        }
    }
}
