/*
 * Handles taps on a calendar's month-navigation controls. Direction 0 moves the months pager back
 * one page, and any other value moves it forward one. Each tap logs through Logger2 and moves the
 * pager with smooth scrolling. It then sends a Snowplow event built from a user context, a
 * calendar-tool context and a calendar tracking context. The listener keeps no state beyond the
 * calendar, context and direction given at construction.
 */
package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;

import android.content.Context;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.fenvetix.pregbaby.ui.nav.appcalendar.ui.CalendarView;

import java.util.List;

public final class CalendarNavClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested; 1, -1 or any other value all mean next month.
     */
    public final int direction;
    public final Context context;
    public final CalendarView calendarView;

    public CalendarNavClickListener(CalendarView calendarView, Context context, int i) {
        this.direction = i;
        this.calendarView = calendarView;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.direction;
        CalendarView calendarView = this.calendarView;
        switch (i) {
            case 0:
                int i2 = CalendarView.DEFAULT_VALUE;
                Logger2.log("AppCalendarView.PREV", null, new CalendarPageLogMessage(calendarView, 1));
                ViewPager2 viewPager2 = calendarView.monthsPager;
                // ViewPager2 clamps the target into the adapter's range, so on page 0 the pager
                // stays where it is, yet the previous_month event below is still sent.
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() - 1, true);
                SnowplowManager snowplowManager = SnowplowManager.INSTANCE;
                kotlin.Lazy lazyDefault = AppRepository.lazyDefault;
                SnowplowContext userContext = ParamFactory.buildUserContext(AppUtils5.getAppState());
                // Both branches build the same three contexts in the same order: user, calendar
                // tool, calendar tracking event.
                List<SnowplowContext> contexts = kotlin.collections.CollectionsKt.listOf(new SnowplowContext[]{userContext, CalendarView.buildCalendarTool(this.context), CalendarView.createCalendarTrackingEvent()});
                Context context = this.context;
                SnowplowManager.trackEvent(context, "", "native", "previous_month", "", kotlin.collections.CollectionsKt.listOf("button"), contexts);
                return;
            default:
                int i3 = CalendarView.DEFAULT_VALUE;
                Logger2.log("AppCalendarView.NEXT", null, new CalendarPageLogMessage(calendarView, 2));
                ViewPager2 viewPager22 = calendarView.monthsPager;
                // On the last page the same clamp keeps the position, and next_month is still
                // tracked.
                viewPager22.setCurrentItem(viewPager22.getCurrentItem() + 1, true);
                SnowplowManager snowplowManager2 = SnowplowManager.INSTANCE;
                kotlin.Lazy lazyDefault2 = AppRepository.lazyDefault;
                SnowplowContext userContext2 = ParamFactory.buildUserContext(AppUtils5.getAppState());
                List<SnowplowContext> contexts2 = kotlin.collections.CollectionsKt.listOf(new SnowplowContext[]{userContext2, CalendarView.buildCalendarTool(this.context), CalendarView.createCalendarTrackingEvent()});
                Context context2 = this.context;
                SnowplowManager.trackEvent(context2, "", "native", "next_month", "", kotlin.collections.CollectionsKt.listOf("button"), contexts2);
                return;
        }
    }
}
