/*
 * Holds the sign-up form's root CoordinatorLayout and its child views as read-only fields, which
 * are exposed to Java as plain fields through JvmField. The companion's inflate creates the layout
 * detached and passes it to bind. bind fetches each child with the view helper in argument order.
 * A child that is absent throws at that point, and no binding is built. The root itself is cast
 * before any child is looked up, because it is the first argument.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.view.PageIndicatorView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The view binding of R.layout.activity_sign_up_form, the sign-up screen of both registration flows
 * (ui.nav.signup and ui.profile.registration): the app bar with its toolbar, title and description,
 * the native tour carousel with its page indicator, the e-mail (with its typo tip), password and
 * state fields, the consent containers above and below the buttons, and the continue, accept-all and
 * continue-with-selection buttons, all in a scrolling content view.
 */
class ActivitySignupBinding private constructor(
    private val rootView: CoordinatorLayout,
    @JvmField val appBar: AppBarLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val title: TextView,
    @JvmField val description: TextView,
    @JvmField val content: NestedScrollView,
    @JvmField val nativeTourCarousel: ViewPager2,
    @JvmField val indicator: PageIndicatorView,
    @JvmField val email: TextInputLayout,
    @JvmField val emailEditText: TextInputEditText,
    @JvmField val emailTip: LinearLayout,
    @JvmField val emailTipText: TextView,
    @JvmField val emailTypoYes: TextView,
    @JvmField val emailTypoNo: TextView,
    @JvmField val password: TextInputLayout,
    @JvmField val passwordEditText: TextInputEditText,
    @JvmField val state: TextInputLayout,
    @JvmField val stateEditText: MaterialAutoCompleteTextView,
    @JvmField val consentContainerAboveButton: LinearLayout,
    @JvmField val consentContainerBelowButton: LinearLayout,
    @JvmField val continueButton: MaterialButton,
    @JvmField val acceptAllButton: MaterialButton,
    @JvmField val continueWithSelectionButton: MaterialButton,
) : ViewBinding {

    /**
     * Returns the same root that bind received, with its CoordinatorLayout type kept.
     */
    override fun getRoot(): CoordinatorLayout = rootView

    /**
     * The JvmStatic members let Java callers use ActivitySignupBinding.inflate and bind without
     * going through the Companion object.
     */
    companion object {
        /**
         * Only a parentless overload exists, so the root never takes layout params from a
         * container and is never attached by this call.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySignupBinding =
            bind(inflater.inflate(R.layout.activity_sign_up_form, null, false))

        /** Binds the screen's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(root: View): ActivitySignupBinding = ActivitySignupBinding(
            root as CoordinatorLayout,
            view(root, R.id.appBar),
            view(root, R.id.toolbar),
            view(root, R.id.title),
            view(root, R.id.description),
            view(root, R.id.content),
            view(root, R.id.nativeTourCarousel),
            view(root, R.id.indicator),
            view(root, R.id.email),
            view(root, R.id.emailEditText),
            view(root, R.id.emailTip),
            view(root, R.id.emailTipText),
            view(root, R.id.emailTypoYes),
            view(root, R.id.emailTypoNo),
            view(root, R.id.password),
            view(root, R.id.passwordEditText),
            view(root, R.id.state),
            view(root, R.id.stateEditText),
            view(root, R.id.consentContainerAboveButton),
            view(root, R.id.consentContainerBelowButton),
            view(root, R.id.continueButton),
            view(root, R.id.acceptAllButton),
            view(root, R.id.continueWithSelectionButton),
        )

        /**
         * T is inferred from the constructor parameter each call feeds. A view found under the id
         * but of another type fails with a ClassCastException where the value is passed on, not
         * with the missing-view message. A missing id throws at once with its package:id/name, so
         * later arguments are never evaluated. For example, when only emailTip is absent, the
         * message ends in id/emailTip and the views after it in the argument list are never looked
         * up.
         */
        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
