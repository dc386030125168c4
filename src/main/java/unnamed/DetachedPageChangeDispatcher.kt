/*
 * Routes ViewPager2 page-change events to one receiver, chosen by the integer kind and held
 * untyped in target, which each branch casts to the type that kind expects. On a page selection it
 * moves a page indicator, logs the chosen birth-preferences section, refreshes a calendar's title
 * and month buttons, tracks the loyalty tabs, updates a pager state tracker, selects a story
 * contents indicator page, or forwards to a list of callbacks. Only kind 6 forwards scroll and
 * scroll-state events, and kind 7 also reacts to scroll-state changes. A target that does not
 * match its kind throws ClassCastException at the first event that reaches it.
 */
package unnamed

import android.app.Application
import android.content.Intent
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity
import com.fenvetix.pregbaby.ui.nav.appcalendar.ui.CalendarView
import com.fenvetix.pregbaby.ui.nav.tools.babynames.list.BabyNamesTabsActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesActivity
import com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife.MidwifeChecklistActivity
import com.fenvetix.pregbaby.ui.nav.tools.checklist.shopping.ShoppingChecklistActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MemoryDetailsActivity
import com.fenvetix.pregbaby.ui.story.StoriesActivity
import com.fenvetix.pregbaby.ui.view.PageIndicatorView
import com.fenvetix.pregbaby.ui.view.StoryContentsPageIndicatorView
import com.fenvetix.pregnancytracker.R
import java.util.ArrayList
import java.util.Calendar
import java.util.ConcurrentModificationException
import kotlinx.coroutines.launch

/**
 * Kinds of PageChangeDispatcher that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedPageChangeDispatcher(val target: Any, val type: Int) : ViewPager2.OnPageChangeCallback() {

    /**
     * The no-argument form builds the forwarding kind 6 over a new empty list with initial
     * capacity 3; nothing here adds to that list, so it forwards nothing until callbacks are added
     * to target.
     */
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 6)

    override fun onPageSelected(position: Int) {
        // Kinds not listed, unknown numbers included, fall to the else branch and are treated as a
        // story contents indicator.
        when (type) {
            11 -> {
                (target as PageIndicatorView).setSelected(position)
                return
            }
            2 -> {
                val activity = target as BirthPreferencesActivity
                val viewModel = activity.viewModel.value
                // The page position indexes the section entries directly, so the pager's pages
                // must follow the enum order; a position past the last entry throws
                // IndexOutOfBoundsException.
                val careStage = BirthPrefsSection.entries[position]
                // The suspend tracking call runs in the view model's scope, so it does not block
                // this callback and is cancelled along with the view model.
                viewModel.viewModelScope.launch { viewModel.trackCareStageSelected(careStage) }
                return
            }
            5 -> {
                val calendarView = target as CalendarView
                val adapter = calendarView.monthsAdapter

                // Position 0 disables the previous-month button and any position of 2411 or more
                // disables the next one; every position in between enables both.
                calendarView.btnPrevMonth.isEnabled = position > 0
                calendarView.btnNextMonth.isEnabled = position < 2411

                // A fresh Calendar takes firstMonth's millis, so adding months below leaves the
                // adapter's own calendar as it was.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = adapter.firstMonth.timeInMillis
                // The month shown is firstMonth moved by the page's distance from monthOffset; for
                // example, with monthOffset 1200 and position 1203 the title shows three months
                // after firstMonth, and position 1199 shows one month before it.
                calendar.add(Calendar.MONTH, position - adapter.monthOffset)
                calendarView.mTxtTitle.text = calendarView.dateFormat.format(calendar.time)

                // The listener gets the same calendar used for the title and is skipped when it is
                // null.
                calendarView.monthSelectedListener?.invoke(calendar)
                return
            }
            8 -> {
                val activity = target as LoyaltyLandingActivity

                // topLevelTabs is indexed by page position, so its order must match the pager's
                // pages.
                val tab = LoyaltyLandingActivity.topLevelTabs[position]
                when (tab) {
                    // The My Points screen view is tracked only when such a fragment is among the
                    // activity's current fragments, is added and still has a context; otherwise
                    // nothing happens.
                    LoyaltyTab.MyPoints ->
                        (activity.supportFragmentManager.fragments.firstOrNull { it is LoyaltyMyPointsFragment } as? LoyaltyMyPointsFragment)?.let {
                            if (it.isAdded) {
                                it.context?.let { context ->
                                    AnalyticsTracker.trackScreenView(context, "loyalty_my_points", "settings", null, listOf(Adapters.buildUserContext(AppStateProvider.get()), buildTrackingAttributes(it.analyticsScreen, context)))
                                }
                            }
                        }
                    LoyaltyTab.Rewards -> {
                        // For Rewards, the first-resume work runs only when the fragment is added
                        // and auto-loading is on; screenTracked is set only after that work has
                        // run.
                        activity.supportFragmentManager.fragments.find { it is LoyaltyRewardsFragment }?.let { fragment ->
                            (fragment as LoyaltyRewardsFragment).let { fragment ->
                                if (fragment.isAdded && fragment.autoLoadEnabled) {
                                    fragment.onFirstResume()
                                    fragment.screenTracked = true
                                }
                            }
                        }
                    }
                    // For FAQ, the screen view is tracked with the view model's application, and
                    // then the FAQ load starts in the view model's scope.
                    LoyaltyTab.FAQ -> {
                        val viewModel = activity.viewModel.value
                        val application = viewModel.getApplication<Application>()
                        Logger.debug("LoyaltyProgram.Tracking", null) { "onPageSelect_FAQ" }
                        AnalyticsTracker.trackScreenView(application, "loyalty_faqs", "settings", null, listOf(Adapters.buildUserContext(AppStateProvider.get()), LoyaltyTracking.buildPlatformContext(application)))
                        viewModel.viewModelScope.launch { viewModel.loadFaq() }
                    }
                }
                return
            }
            7 -> {
                (target as PagerStateTracker).update(false)
                return
            }
            // Each registered callback gets the event in list order; adding or removing callbacks
            // during this loop makes the list iterator throw ConcurrentModificationException,
            // which is rethrown as IllegalStateException with the original as its cause.
            6 -> try {
                for (c in (target as ArrayList<ViewPager2.OnPageChangeCallback>)) {
                    c.onPageSelected(position)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e)
            }
            else -> {
                // The bare cast smart-casts target for the static selectPage call and throws if
                // target has any other type.
                target as StoryContentsPageIndicatorView
                StoryContentsPageIndicatorView.selectPage(target, position)
                return
            }
        }
    }

    /**
     * Only the forwarding kind passes scroll positions on; every other kind ignores these events.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (type) {
            6 -> try {
                for (c in (target as ArrayList<ViewPager2.OnPageChangeCallback>)) {
                    c.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e)
            }
            else -> return
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (type) {
            6 -> try {
                for (c in (target as ArrayList<ViewPager2.OnPageChangeCallback>)) {
                    c.onPageScrollStateChanged(state)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e)
            }
            // Kind 7 updates the tracker with false when the scroll state changes as well as when
            // a page is selected.
            7 -> {
                (target as PagerStateTracker).update(false)
                return
            }
            else -> return
        }
    }
}
