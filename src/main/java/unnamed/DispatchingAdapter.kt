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

// One callback object for many interfaces; [kind] selects what each callback does with host and arg.
class DispatchingAdapter(
    kind: Int,
    host: Any?,
    arg: Any?
) :
    ActivityEventListener,
    OnAdManagerAdViewLoadedListener,
    OnCompleteListener<Any>,
    InboxListAdapter.Listener {
    val kind: Int = kind

    val arg: Any? = arg

    val host: Any? = host

    /**
     * Kind 29 has no branch of its own in onApplyWindowInsets, so it takes the else branch, which
     * casts host to Toolbar and arg to ChildHeaderFragment.
     */
    constructor(c: ChildHeaderFragment, b: Toolbar) : this(29, b, c)

    public override fun didFinishLoadingCampaigns() {
        val b: InboxActivity = host as InboxActivity
        val c: String? = arg as String?
        b.binding!!.progress.visibility = View.GONE
        // A null or empty id means nothing is opened after loading.
        if (c == null || c.length == 0) {
            return
        }
        var position: Int? = null
        // Walks every adapter position and stops at the first campaign whose "id" attribute equals
        // arg. Items without attributes never match.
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
        // If no campaign matches, the inbox stays on the list.
        if (position == null) {
            return
        }
        b.openItem(position)
    }

    override fun onAdManagerAdViewLoaded(view: AdManagerAdView) {
        val b: BannerAdLoader = host as BannerAdLoader
        val c: AdCallback = arg as AdCallback
        // The app event listener is attached before the view is handed to the loader.
        view.setAppEventListener(BannerAppEventListener(view, "BCAds_Banner"))
        b.onBannerLoaded(view, b.placement, c)
    }

    override fun onApplyWindowInsets(view: View, x5b1: WindowInsetsCompat): WindowInsetsCompat {
        // Every branch pads the toolbar at the top. All but the last pad the content at the
        // bottom.
        when (kind) {
            0 -> {
                val toolbar = host as Toolbar
                val nc1 = arg as EventEditActivity<*>
                val xw = x5b1.getInsets(527)
                toolbar.updatePadding(top = xw.top)
                nc1.binding.root.updatePadding(bottom = xw.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            3 -> {
                val toolbar = host as Toolbar
                val activity = arg as CalendarDetailActivity
                val xw = x5b1.getInsets(519)
                toolbar.updatePadding(top = xw.top)
                val scroller = activity.scroller
                // If the scroller is null, only the toolbar gets padded.
                if (scroller != null) {
                    scroller.setPadding(scroller.paddingLeft, scroller.paddingTop, scroller.paddingRight, xw.bottom)
                }
                return WindowInsetsCompat.CONSUMED
            }

            26 -> {
                val toolbar = host as Toolbar
                val aw1 = arg as IsItSafeActivity
                val xw = x5b1.getInsets(519)
                toolbar.updatePadding(top = xw.top)
                val scrollView = aw1.findViewById<View>(com.fenvetix.pregnancytracker.R.id.scrollView)
                scrollView.setPadding(scrollView.paddingLeft, scrollView.paddingTop, scrollView.paddingRight, xw.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            28 -> {
                val toolbar = host as Toolbar
                val view1 = arg as View
                val xw = x5b1.getInsets(519)
                toolbar.updatePadding(top = xw.top)
                view1.setPadding(view1.paddingLeft, view1.paddingTop, view1.paddingRight, xw.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            else -> {
                // This branch covers kind 29 from the secondary constructor and any unlisted kind.
                // The fragment receives the insets before the toolbar is padded.
                val cy = arg as ChildHeaderFragment
                val toolbar = host as Toolbar
                val xw = x5b1.getInsets(1)
                cy.applyInsets(xw)
                toolbar.updatePadding(top = xw.top)
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * The task outcome is ignored, so the intent is always forwarded.
     */
    override fun onComplete(task: Task<Any>) {
        (host as IntentCompletionHandler).complete(arg as Intent)
    }

}
