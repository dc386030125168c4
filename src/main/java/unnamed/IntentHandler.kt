package unnamed

import android.content.Intent
import android.view.MenuItem
import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity
import com.fenvetix.pregbaby.ui.nav.inbox.InboxActivity
import com.fenvetix.pregbaby.ui.nav.notification.NotificationActivity
import com.fenvetix.pregnancytracker.R

/**
 * Bound function reference shared by many call sites; [caseIndex] selects the target (the kinds
 * that no file builds stand unchanged in DetachedIntentHandler).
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

    override fun invoke(p1: Any?): Any? {
        // Each branch casts receiver and p1 to its own types, so an instance whose caseIndex
        // doesn't match its receiver throws ClassCastException here.
        return when (caseIndex) {
            20 -> {
                val item = p1 as MenuItem
                val fragment = this.receiver as HomeFeedFragment
                // With no context the menu item is reported as not handled.
                val context = fragment.context ?: return false
                when (item.itemId) {
                    R.id.calendar_search_button_item -> {
                        fragment.startActivity(Intent(context, CalendarSearchActivity::class.java))
                        true
                    }
                    R.id.calendar_notification_button_item -> {
                        fragment.startActivity(Intent(context, NotificationActivity::class.java))
                        true
                    }
                    R.id.calendar_more_button_item -> {
                        (fragment.activity as? MainTabActivity)?.openMoreTab()
                        true
                    }
                    R.id.calendar_inbox_button_item -> {
                        // Returns true even when the host isn't MainTabActivity, so the item
                        // counts as handled though nothing opens.
                        val activity = fragment.activity as? MainTabActivity ?: return true
                        val intent = Intent(activity, InboxActivity::class.java)
                        // campaign id is put explicitly as a null String extra.
                        intent.putExtra("ARG.campaign_id", null as String?)
                        activity.startActivity(intent)
                        LocalyticsTracker.tagEvent("App inbox tapped and viewed", null)
                        true
                    }
                    else -> false
                }
            }            else -> Unit
        }
    }
}
