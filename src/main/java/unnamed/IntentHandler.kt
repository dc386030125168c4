/*
 * Routes a one-argument call to one of several actions chosen by caseIndex, casting the bound
 * receiver and p1 to the types that case expects. Most cases drive a HomeFeedFragment: toolbar
 * menu taps, the tracker button's analytics event, link and deep-link opening, visibility and
 * expansion changes, choosing a bumpie week and sharing a bumpie. Case 2 acts on a RecyclerView
 * and case 15 on a GetStartedFragment. Any index not listed falls to the bumpie share branch,
 * which throws a ClassCastException unless p1 is a Bumpie and the receiver a HomeFeedFragment.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.article.ArticleActivity
import com.fenvetix.pregbaby.ui.contentcollection.landing.ContentCollectionLandingActivity
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.appcalendar.ui.CalendarView
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksActivity
import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity
import com.fenvetix.pregbaby.ui.nav.inbox.InboxActivity
import com.fenvetix.pregbaby.ui.nav.notification.NotificationActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.getstarted.GetStartedFragment
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpieShareActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction.ContractionTimerActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.community.CommunityPromoActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import java.util.Calendar
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/**
 * Bound function reference shared by many call sites; [caseIndex] selects the target. The cases that
 * no file in the build builds stand in DetachedIntentHandler.
 */
class IntentHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val caseIndex: Int
) : FeedActionHandler(arity, receiver, owner, name, signature, flags) {

    /**
     * The result depends on the case: a view holder for 2, a Boolean for 20 telling the menu
     * whether the tap was handled, and Unit for every other case.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            2 -> (this.receiver as RecyclerView).getChildViewHolder(p1 as View)
            15 -> {
                (this.receiver as GetStartedFragment).onUpdateBirthPreferences(p1 as BirthPreferences)
                Unit
            }
            20 -> {
                val item = p1 as MenuItem
                val fragment = this.receiver as HomeFeedFragment
                // Without a context no activity can be started, so the tap is reported as not
                // handled.
                val context = fragment.context ?: return false
                when (item.itemId) {
                    R.id.calendar_search_button_item -> {
                        fragment.startActivity(Intent(context, CalendarSearchActivity::class.java))
                        true
                    }
                    R.id.calendar_notification_button_item -> {
                        // Her unread notifications are marked seen (the bell's count resets), as the older home
                        // screen's bell acknowledged them when its badge showed a count.
                        val notifications = App.appComponent.notificationRepositoryProvider.get() as NotificationRepository
                        // The refresh runs on the view model's scope only when the unread count is
                        // above zero, and the activity below starts without waiting for it.
                        if (notifications.unreadCount.value > 0) fragment.viewModel.viewModelScope.launch { notifications.refreshLatest() }
                        fragment.startActivity(Intent(context, NotificationActivity::class.java))
                        true
                    }
                    R.id.calendar_more_button_item -> {
                        (fragment.activity as? MainTabActivity)?.openMoreTab()
                        true
                    }
                    R.id.calendar_inbox_button_item -> {
                        // This returns true even when the host is not a MainTabActivity, so the
                        // tap counts as consumed although nothing opens.
                        val activity = fragment.activity as? MainTabActivity ?: return true
                        val intent = Intent(activity, InboxActivity::class.java)
                        // The extra is put with an explicit null, so the inbox receives the key
                        // but no campaign id.
                        intent.putExtra("ARG.campaign_id", null as String?)
                        activity.startActivity(intent)
                        // The event is tagged after the activity is started, with no attributes.
                        LocalyticsTracker.tagEvent("App inbox tapped and viewed", null)
                        true
                    }
                    else -> false
                }
            }
            21 -> {
                val isOpen = p1 as Boolean
                val fragment = this.receiver as HomeFeedFragment
                val context = fragment.context
                if (context != null) {
                    // The label is the opposite of isOpen: true sends "close_menu" and false sends
                    // "open_menu".
                    val label = if (isOpen) "close_menu" else "open_menu"
                    val components = listOf("tracker_fab")
                    val userContext = ParamFactory.buildUserContext(UserSession.currentUser())
                    // With no selected child or stage, the name and key fall back to empty strings
                    // in the PlatformContext below.
                    val stageName = fragment.selectedChild()?.stageDay?.name
                    val stageId = fragment.selectedChild()?.stageDay?.key
                    val isLightMode = context.resources.getBoolean(R.bool.is_light_mode)
                    // Nothing is tracked when the fragment has no context.
                    SnowplowManager.trackEvent(context, "1e384f54acc440478bebd74ff24d92d4", "native", "n/a", label, components,
                        listOf(*arrayOf<TrackingContext>(userContext,
                            PlatformContext(context, "homescreen", "", stageName ?: "", "feed", "", "", "", stageId ?: "", isLightMode))))
                }
                Unit
            }
            22 -> {
                (this.receiver as HomeFeedFragment).onLinkClicked(p1 as String)
                Unit
            }
            23 -> {
                HomeFeedFragment.handleVisibilityChange(this.receiver as HomeFeedFragment, p1 as Boolean)
                Unit
            }
            24 -> {
                HomeFeedFragment.handleExpandedChange(this.receiver as HomeFeedFragment, p1 as Boolean)
                Unit
            }
            25 -> {
                (this.receiver as HomeFeedFragment).startIntentSafely(p1 as Intent)
                Unit
            }
            26 -> {
                val url = p1 as String
                val activity = (this.receiver as HomeFeedFragment).activity
                if (activity != null) {
                    // Without an attached activity the link is dropped without notice.
                    DeepLinkUtils.openDeepLink(activity, url, null)
                }
                Unit
            }
            27 -> {
                // This does the same as case 24.
                HomeFeedFragment.handleExpandedChange(this.receiver as HomeFeedFragment, p1 as Boolean)
                Unit
            }
            28 -> {
                // Casting to Number accepts any boxed numeric type before it is narrowed to an Int
                // week.
                val week = (p1 as Number).toInt()
                val fragment = this.receiver as HomeFeedFragment
                // The week is stored on the fragment before the picker starts, so it is already
                // set when the picker runs.
                fragment.selectedBumpieWeek = week
                fragment.bumpiePicker.value.start()
                Unit
            }
            else -> {
                val bumpie = p1 as Bumpie
                val fragment = this.receiver as HomeFeedFragment
                val context = fragment.context
                if (context != null) {
                    // The share intent takes the week and local image name from the wrapped bumpie
                    // record.
                    fragment.startActivity(BumpieShareActivity.createBumpieShareIntent(context, bumpie.bumpie.week, bumpie.bumpie.localImageName))
                }
                Unit
            }
        }
    }
}
