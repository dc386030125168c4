/*
 * Turns the fragment_welcome_hearts layout into typed view fields. inflate builds the view tree
 * without attaching it, adds it to the parent when asked, and then passes the root to bind. bind
 * looks up each required child in order and fails on the first one that is absent.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton

/**
 * Binding for fragment_welcome_hearts: the static welcome page (header and sub-header), the
 * get-started button and the log-in link. bind throws on the first missing view.
 */
class WelcomeHeartsBinding(
    private val rootView: LinearLayout,
    @JvmField val staticPage: WelcomeBinding,
    @JvmField val getStarted: MaterialButton,
    @JvmField val loginContainer: LinearLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WelcomeHeartsBinding {
            // Inflating unattached returns the layout's own root rather than the parent, which
            // bind needs.
            val root = inflater.inflate(R.layout.fragment_welcome_hearts, parent, false)
            if (attachToParent) {
                // With a null parent, nothing is attached.
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): WelcomeHeartsBinding {
            // id always holds the id looked up last, so a missing getStarted leaves it at
            // R.id.getStarted for the message.
            var id = R.id.staticPage
            val staticPage = ViewBindings.findChildViewById<View>(rootView, id)
            if (staticPage != null) {
                val staticPageBinding = WelcomeBinding.bind(staticPage)
                id = R.id.getStarted
                val getStarted = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
                if (getStarted != null) {
                    id = R.id.loginContainer
                    val loginContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                    if (loginContainer != null) {
                        // The cast throws if the layout's root is not a LinearLayout.
                        return WelcomeHeartsBinding(rootView as LinearLayout, staticPageBinding, getStarted, loginContainer)
                    }
                }
            }
            // Reached only when a lookup returned null.
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
