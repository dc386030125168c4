/*
 * Routes ViewPager2 page-change events to one of several screens, with the integer type choosing
 * both the behavior and the class that target must be. Only page selection is handled per screen:
 * it updates the shown item, the title, a tab, tracking or an indicator. Type 6 is a composite
 * that holds a list of callbacks and forwards all three events to each in list order. Every other
 * type ignores scrolling. Any type code not matched explicitly is treated as the story page
 * indicator.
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
 * onPageSelected casts target to the class its type expects without checking, so a mismatched pair
 * fails with ClassCastException on the first selection.
 */
class PageChangeDispatcher(val target: Any, val type: Int) : ViewPager2.OnPageChangeCallback() {

    /**
     * Creates the composite form: an empty callback list with initial capacity three, under type
     * 6.
     */
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 6)

    override fun onPageSelected(position: Int) {
        when (type) {
            3 -> {
                val activity = target as BumpieDetailsActivity
                val bumpies = activity.bumpies
                // getOrNull makes a null list or an out-of-range position yield null, which closes
                // the screen below.
                val bumpie = bumpies?.getOrNull(position)
                Logger.debug("BumpiesDetails", null) { "onPageSelected: $bumpie" }
                if (bumpie == null) {
                    activity.finish()
                } else {
                    // The page of the previously selected bumpie is rebound with a ResetZoom
                    // payload, so swiping back shows it unzoomed. If that bumpie is no longer in
                    // the adapter's current list, indexOf gives -1 and nothing is notified.
                    val previousBumpie = activity.selectedBumpie
                    activity.selectedBumpie = bumpie
                    if (previousBumpie != null) {
                        val index = activity.pagerAdapter?.currentList?.indexOf(previousBumpie) ?: -1
                        if (index >= 0) {
                            activity.pagerAdapter?.notifyItemChanged(index, ZoomPayload.ResetZoom)
                        }
                    }
                    activity.binding.note.setText(bumpie.description)
                    return
                }
                return
            }
            13 -> {
                val activity = target as StoriesActivity
                val stories = activity.stories
                // With at least one story, selecting a position past the last one ends the screen
                // with result code 1. An empty list never takes this path.
                if (stories.isNotEmpty() && position > stories.lastIndex) {
                    activity.setResult(1, Intent())
                    activity.finish()
                    return
                }

                // Without an action bar, the title is left unchanged.
                val ab = activity.supportActionBar ?: return
                val story = stories.getOrNull(position)
                // Ads get the sponsored label, and slides, video, poll and quiz stories get their
                // own title. Promos and any other item clear the title.
                ab.title = (when (story) {
                    is AdItem2 -> activity.getString(R.string.stories__ad__label__sponsored)
                    is DiscoverPromo -> null
                    is Slides -> story.title
                    is VideoStory -> story.title
                    is PollStory -> story.title
                    is QuizStory -> story.title
                    else -> null
                })
                return
            }
            10 -> {
                val activity = target as MidwifeChecklistActivity
                val viewModel = activity.viewModel
                // selectTab runs in a coroutine in the view model's scope, so this callback
                // returns before the tab change finishes.
                viewModel.viewModelScope.launch { viewModel.selectTab(position) }
                return
            }
            12 -> {
                val activity = target as ShoppingChecklistActivity
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch { viewModel.selectTab(position) }
                return
            }
            9 -> {
                val activity = target as MemoryDetailsActivity
                val memories = activity.mediaFiles
                // Memories are handled like bumpies in type 3, with the age label added.
                val memory = memories?.getOrNull(position)
                Logger.debug("MemoryDetails", null) { "onPageSelected: $memory" }
                if (memory == null) {
                    activity.finish()
                } else {
                    val previousMemory = activity.memory
                    activity.memory = memory
                    if (previousMemory != null) {
                        val index = activity.adapter?.currentList?.indexOf(previousMemory) ?: -1
                        if (index >= 0) {
                            activity.adapter?.notifyItemChanged(index, ZoomPayload.ResetZoom)
                        }
                    }
                    // The age shown is the memory's milestone ("Newborn", "N months", "1 year").
                    activity.binding.ageView.text = activity.getString(R.string.memories__label__age, MilestoneTexts.title(memory.milestone, activity))
                    activity.binding.note.setText(memory.description)
                    return
                }
                return
            }
            0 -> {
                val activity = target as BabyNamesTabsActivity
                // Pages 0, 1 and 2 map to Favorite, Like and Nope; any other position falls back
                // to Favorite.
                val label = when (position) {
                    0 -> SwipeAction.Favorite
                    1 -> SwipeAction.Like
                    2 -> SwipeAction.Nope
                    else -> SwipeAction.Favorite
                }
                val likeStatus = when (label) {
                    SwipeAction.Favorite -> "favorites"
                    SwipeAction.Like -> "likes"
                    SwipeAction.Nope -> "nopes"
                }
                // This differs from likeStatus only for Nope, which is tracked as "dislikes" here
                // and "nopes" above.
                val subCategory = when (label) {
                    SwipeAction.Favorite -> "favorites"
                    SwipeAction.Like -> "likes"
                    SwipeAction.Nope -> "dislikes"
                }
                // Every page change sends one event with the user context and a platform context,
                // whose light-mode flag is read from resources.
                AnalyticsTracker.trackEvent(activity, "100ba8ab6a42445fa1edd210027b8cf8", "native", "n/a", likeStatus, listOf("baby_name_list_navigation"), listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), PlatformContext(activity, "tools", subCategory, "baby_names", "baby_name_list", "baby_name_list", "", "", "", activity.resources.getBoolean(R.bool.is_light_mode))))
                return
            }
            4 -> {
                val activity = target as BumpiesActivity
                val viewModel = activity.viewModel
                // Tracking is launched without waiting, as in the checklist types.
                viewModel.viewModelScope.launch { viewModel.trackPageChanged(position) }
                return
            }
            6 -> try {
                // A callback that adds to or removes from the list during iteration surfaces as
                // ConcurrentModificationException, which is rethrown as IllegalStateException.
                for (c in (target as ArrayList<ViewPager2.OnPageChangeCallback>)) {
                    c.onPageSelected(position)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e)
            }
            1 -> {
                // The only type-1 caller: the image theme chooser card, whose caption follows the page.
                val holder = target as CardViewHolder
                holder.bindPosition(position)
                return
            }
            else -> {
                target as StoryContentsPageIndicatorView
                // The page is selected through the indicator's static helper, with the view passed
                // in.
                StoryContentsPageIndicatorView.selectPage(target, position)
                return
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (type) {
            // Only the composite forwards scroll offsets; all other types drop them.
            6 -> try {
                for (c in (target as ArrayList<ViewPager2.OnPageChangeCallback>)) {
                    c.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            } catch (e: ConcurrentModificationException) {
                throw java.lang.IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e)
            }
            else -> return
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (type) {
            // Scroll state changes are forwarded to each listed callback the same way.
            6 -> try {
                for (c in (target as ArrayList<ViewPager2.OnPageChangeCallback>)) {
                    c.onPageScrollStateChanged(state)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e)
            }
            else -> return
        }
    }
}
