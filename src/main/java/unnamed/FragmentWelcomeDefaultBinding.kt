/*
 * Binds seven views of an inflated fragment_welcome_default tree. The companion's inflate creates
 * the tree and calls bind, which walks the ids in a fixed order, with each null check nested in
 * the one before. bind either builds the binding from all seven views plus the root or throws.
 * @JvmStatic and @JvmField let Java callers use these as static methods and plain fields.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregbaby.ui.welcome.welcomeDatePicker.WelcomeDatePicker
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton

/**
 * Binding for fragment_welcome_default (WelcomeFragment, the control welcome screen): the sub-header
 * message, the due-date picker, the get-started button, the due-date calculator and
 * trying-to-conceive links and the log-in link in its container. bind throws on the first missing
 * view.
 */
class FragmentWelcomeDefaultBinding(
    private val rootView: LinearLayout,
    @JvmField val welcomeSubHeader: TextView,
    @JvmField val picker: WelcomeDatePicker,
    @JvmField val getStarted: MaterialButton,
    @JvmField val dueDateLink: TextView,
    @JvmField val tryingToConceiveLink: TextView,
    @JvmField val loginContainer: LinearLayout,
    @JvmField val loginLink: TextView,
) : ViewBinding {
    /**
     * Typed as LinearLayout rather than View, so callers get the root's own type without a cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Unlike the Java bindings, this has no one-argument overload, so callers always pass a
         * parent, which may be null, and the attach flag.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWelcomeDefaultBinding {
            val root = inflater.inflate(R.layout.fragment_welcome_default, parent, false)
            if (attachToParent) {
                // The ?. call means that a null parent with attachToParent true leaves the root
                // detached instead of throwing.
                parent?.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentWelcomeDefaultBinding {
            // id is reassigned just before each lookup, so when a check fails it still holds the
            // failing id. If picker is missing, the message names picker and no later view is
            // looked up.
            var id = R.id.welcomeSubHeader
            val welcomeSubHeader = ViewBindings.findChildViewById<TextView>(rootView, id)
            if (welcomeSubHeader != null) {
                id = R.id.picker
                val picker = ViewBindings.findChildViewById<WelcomeDatePicker>(rootView, id)
                if (picker != null) {
                    id = R.id.getStarted
                    val getStarted = ViewBindings.findChildViewById<MaterialButton>(rootView, id)
                    if (getStarted != null) {
                        id = R.id.dueDateLink
                        val dueDateLink = ViewBindings.findChildViewById<TextView>(rootView, id)
                        if (dueDateLink != null) {
                            id = R.id.tryingToConceiveLink
                            val tryingToConceiveLink = ViewBindings.findChildViewById<TextView>(rootView, id)
                            if (tryingToConceiveLink != null) {
                                id = R.id.loginContainer
                                val loginContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                                if (loginContainer != null) {
                                    id = R.id.loginLink
                                    val loginLink = ViewBindings.findChildViewById<TextView>(rootView, id)
                                    if (loginLink != null) {
                                        // The cast throws ClassCastException if the inflated root
                                        // is not a LinearLayout.
                                        return FragmentWelcomeDefaultBinding(
                                            rootView as LinearLayout, welcomeSubHeader, picker, getStarted,
                                            dueDateLink, tryingToConceiveLink, loginContainer, loginLink
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
