/*
 * One object serves three callback interfaces, and each callback casts host and arg to the types
 * it expects. The inbox callback takes the inbox screen and an optional campaign id, the banner
 * callback a banner loader and its ad callback, and the task callback a completion handler and an
 * intent. kind is stored, but none of the callbacks reads it, so the caller must pair each
 * callback with a matching host and arg.
 */
package unnamed

import androidx.core.view.updatePadding
import androidx.core.view.WindowInsetsCompat
import android.content.Intent
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity
import com.fenvetix.pregbaby.ui.nav.inbox.InboxActivity
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.IsItSafeActivity
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.localytics.androidx.InboxCampaign
import com.localytics.androidx.InboxListAdapter

/**
 * Callbacks of DispatchingAdapter that no file constructs (the inbox's campaigns loaded, an ad
 * manager banner loaded, a task completed), kept apart so that they may stay out of the build.
 */
class DetachedDispatchingAdapter(
    kind: Int,
    host: Any?,
    arg: Any?
) :
    OnAdManagerAdViewLoadedListener,
    OnCompleteListener<Any>,
    InboxListAdapter.Listener {
    val kind: Int = kind

    val arg: Any? = arg

    val host: Any? = host

    public override fun didFinishLoadingCampaigns() {
        val b: InboxActivity = host as InboxActivity
        val c: String? = arg as String?
        b.binding!!.progress.visibility = View.GONE
        // With a null or empty id, the only effect is the hidden progress indicator.
        if (c == null || c.length == 0) {
            return
        }
        var position: Int? = null
        // Scans the adapter in order and opens the first campaign whose id attribute equals arg.
        // Campaigns without attributes never match, and when nothing matches nothing is opened.
        for (i in 0 until b.getAdapter().getCount()) {
            val item: InboxCampaign? = b.getAdapter().getItem(i) as InboxCampaign?
            var id: String? = null
            val attributes: Map<String, String>? = item?.getAttributes()
            if (attributes != null) {
                id = attributes.get("id")
            }
            if ((id == c)) {
                position = i
                break
            }
        }
        if (position == null) {
            return
        }
        b.openItem(position)
    }

    override fun onAdManagerAdViewLoaded(view: AdManagerAdView) {
        val b: BannerAdLoader = host as BannerAdLoader
        val c: AdCallback = arg as AdCallback
        // Attaches an app event listener tagged BCAds_Banner before handing the view to the loader
        // together with the loader's own placement.
        view.setAppEventListener(BannerAppEventListener(view, "BCAds_Banner"))
        b.onBannerLoaded(view, b.placement, c)
    }

    override fun onComplete(task: Task<Any>) {
        (host as IntentCompletionHandler).complete(arg as Intent)
    }

}
