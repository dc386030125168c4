package unnamed

import android.view.View
import com.fenvetix.pregbaby.ui.nav.inbox.InboxActivity
import com.localytics.androidx.InboxListAdapter

/**
 * The inbox screen's load listener (kind 25, the one its caller passes): once the campaigns are in
 * the list, the progress goes and the campaign that the screen was opened for (ARG.campaign_id, from
 * a deep link: the campaign's "id" attribute, as DispatchingAdapter matches it) is
 * opened as if its row were tapped. Without an id, or when no row holds it, nothing more happens.
 */
class DataLoadedCallback(private val kind: Int, private val activity: InboxActivity, private val campaignId: String?) :
    InboxListAdapter.Listener {

    override fun didFinishLoadingCampaigns() {
        activity.binding.progress.visibility = View.GONE
        val id = campaignId?.takeIf { it.isNotEmpty() } ?: return
        val adapter = activity.getAdapter()
        for (position in 0 until adapter.count) {
            if (adapter.getItem(position)?.attributes?.get("id") == id) {
                activity.openItem(position)
                return
            }
        }
    }
}
