/*
 * Pads a screen's toolbar and its bottom content from window insets. The kind fixed at
 * construction picks which views get padded and which inset type mask is read. Every branch pads
 * the toolbar top with the inset top and returns CONSUMED, so the insets are not passed on to
 * child views.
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

// The screens' window insets listener (EventEditActivity 0, IsItSafeActivity 26, ChildHeaderFragment 29); [kind]
// selects what it pads. The inbox, banner-loaded and task-complete callbacks R8 merged in here, which no
// file constructs, stand in DetachedDispatchingAdapter.
class DispatchingAdapter(
    kind: Int,
    host: Any?,
    arg: Any?
) :
    ActivityEventListener {
    /**
     * Chooses the branch in onApplyWindowInsets; values other than 0, 3, 26 and 28 fall to the
     * else branch.
     */
    val kind: Int = kind

    /**
     * The screen or view that receives the bottom inset; its expected type depends on kind.
     */
    val arg: Any? = arg

    /**
     * Always cast to Toolbar, so any other type throws ClassCastException when insets arrive.
     */
    val host: Any? = host

    /**
     * Puts the toolbar in host and the fragment in arg; kind 29 has no case of its own and is
     * handled by the else branch.
     */
    constructor(c: ChildHeaderFragment, b: Toolbar) : this(29, b, c)

    override fun onApplyWindowInsets(view: View, x5b1: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            0 -> {
                val toolbar = host as Toolbar
                val nc1 = arg as EventEditActivity<*>
                // Reads a different mask (527) from kinds 3, 26 and 28 (519).
                val xw = x5b1.getInsets(527)
                toolbar.updatePadding(top = xw.top)
                // updatePadding changes only the bottom here, keeping the root's other padding.
                nc1.binding.root.updatePadding(bottom = xw.bottom)
                return WindowInsetsCompat.CONSUMED
            }

            3 -> {
                val toolbar = host as Toolbar
                val activity = arg as CalendarDetailActivity
                val xw = x5b1.getInsets(519)
                toolbar.updatePadding(top = xw.top)
                val scroller = activity.scroller
                // With no scroller, only the toolbar is padded, yet the insets are still consumed.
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
                // No null check is made, so the layout must contain this id or setPadding throws.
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
                // Reached for kind 29 and any other unmatched kind; arg must be a
                // ChildHeaderFragment.
                val cy = arg as ChildHeaderFragment
                val toolbar = host as Toolbar
                val xw = x5b1.getInsets(1)
                // The fragment gets the insets before the toolbar top is padded.
                cy.applyInsets(xw)
                toolbar.updatePadding(top = xw.top)
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

}
