/*
 * Holds three callbacks for the widget promotion activity in one Function0. Kind 0 passes a new
 * PromotionAction to ColorFilterFactory.apply and returns Unit. Kind 1 reads the
 * "EXTRA.registration_mode" extra from the activity's intent. Any other kind builds the list of
 * four promotion pages.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.profile.registration.promo.appwidget.WidgetPromotionActivity;
import com.fenvetix.pregnancytracker.R;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class WidgetPromotionLambda implements Function0 {
    public final int kind;
    public final WidgetPromotionActivity activity;

    public WidgetPromotionLambda(WidgetPromotionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        WidgetPromotionActivity target = activity;
        int pageIndex;
        switch (kind) {
            case 0:
                pageIndex = WidgetPromotionActivity.FIRST_PAGE_INDEX;

                // The PromotionAction is built with this activity and the fixed number 8.
                ColorFilterFactory.apply(target, new PromotionAction(target, 8));
                return Unit.INSTANCE;
            case 1:
                pageIndex = WidgetPromotionActivity.FIRST_PAGE_INDEX;
                // The intent is read at each call, so the value reflects the intent the activity
                // holds at that moment.
                return IntentExtras.getExtra("EXTRA.registration_mode", this.activity.getIntent());
            default:
                pageIndex = WidgetPromotionActivity.FIRST_PAGE_INDEX;
                // The list holds Screen1 through Screen4 in order, each paired with its own
                // layout. Each page takes first and second from buildScreenContent for its screen.
                // That method is called twice per screen, eight times in all, and each call's work
                // is repeated.
                return CollectionsKt.listOf(new PromotionPage[]{
                        new PromotionPage(target.buildScreenContent(WidgetPromotionActivity.PromotionScreen.Screen1).first, target.buildScreenContent(WidgetPromotionActivity.PromotionScreen.Screen1).second, R.layout.fragment_widget_promotion_screen1),
                        new PromotionPage(target.buildScreenContent(WidgetPromotionActivity.PromotionScreen.Screen2).first, target.buildScreenContent(WidgetPromotionActivity.PromotionScreen.Screen2).second, R.layout.fragment_widget_promotion_screen2),
                        new PromotionPage(target.buildScreenContent(WidgetPromotionActivity.PromotionScreen.Screen3).first, target.buildScreenContent(WidgetPromotionActivity.PromotionScreen.Screen3).second, R.layout.fragment_widget_promotion_screen3),
                        new PromotionPage(target.buildScreenContent(WidgetPromotionActivity.PromotionScreen.Screen4).first, target.buildScreenContent(WidgetPromotionActivity.PromotionScreen.Screen4).second, R.layout.fragment_widget_promotion_screen4)});
        }


    }
}
