package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton

/**
 * The view binding of R.layout.activity_loyalty_opt_in, the loyalty program opt-in screen: the app
 * bar with the header image, title and subtitle, the bullet list, the legal text, the continue and
 * skip buttons and the animation played once the user has joined.
 */
class LoyaltyOptInBinding private constructor(
    private val rootView: CoordinatorLayout,
    @JvmField val appBar: AppBarLayout,
    @JvmField val image: ImageView,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val bullets: RecyclerView,
    @JvmField val privacyPolicy: TextView,
    @JvmField val continueButton: MaterialButton,
    @JvmField val skipButton: MaterialButton,
    @JvmField val completeAnimation: LottieAnimationView,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoyaltyOptInBinding =
            bind(inflater.inflate(R.layout.activity_loyalty_opt_in, null, false))

        /** Binds the screen's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(root: View): LoyaltyOptInBinding = LoyaltyOptInBinding(
            root as CoordinatorLayout,
            view<AppBarLayout>(root, R.id.appBar),
            view<ImageView>(root, R.id.image),
            view<TextView>(root, R.id.title),
            view<TextView>(root, R.id.subtitle),
            view<RecyclerView>(root, R.id.bullets),
            view<TextView>(root, R.id.privacyPolicy),
            view<MaterialButton>(root, R.id.continueButton),
            view<MaterialButton>(root, R.id.skipButton),
            view<LottieAnimationView>(root, R.id.completeAnimation),
        )

        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
